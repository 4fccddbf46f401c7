/*
 * StyledDialog offers only positive and negative buttons, so there is no third value.
 */
package dialogs;

/**
 * The button of a StyledDialog that was tapped, as handed to its ButtonCallback.
 */
public enum ButtonAction {
    POSITIVE,
    NEGATIVE
}

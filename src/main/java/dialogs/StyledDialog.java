/*
 * Collects text, callbacks and colour resource ids in a Builder, then show() builds and displays a
 * platform AlertDialog from them. The title is coloured up front with a span. The message and
 * button colours depend on views the AlertDialog creates, so they are applied only after the
 * dialog is shown. Each button and list listener receives the StyledDialog wrapper rather than the
 * platform dialog.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * An android.app.AlertDialog with coloured title, content, buttons and background, built through
 * StyledDialog.Builder. A tapped button or list item closes the dialog after its callback runs.
 */
public class StyledDialog {

    /**
     * Called with the wrapper and the button that fired; with a null callback the button only
     * closes the dialog.
     */
    public interface ButtonCallback {
        void onClick(StyledDialog dialog, ButtonAction which);
    }

    /**
     * which is the index into the items array and text is items[which]; itemView is the row's
     * on-screen view, or null when the row is scrolled out.
     */
    public interface ListCallback {
        void onSelection(StyledDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Set by show() before the dialog appears, so the item listener can reach its ListView when a
     * row is tapped.
     */
    private AlertDialog alertDialog;

    public static class Builder {
        private final Context context;
        private ButtonCallback positiveCallback, negativeCallback;
        private ListCallback listCallback;
        // Colour resource ids; 0 leaves the platform's colour.
        private int titleColorRes, contentColorRes, positiveColorRes, negativeColorRes, backgroundColorRes;
        /**
         * 1f leaves the line height unchanged; show() multiplies the content's line height by this
         * value.
         */
        private float contentLineSpacing = 1f;
        /**
         * Both default to true, so the back key and a tap outside close the dialog unless turned
         * off.
         */
        private boolean cancelable = true, canceledOnTouchOutside = true;
        private CharSequence title, content, positiveText, negativeText;
        private CharSequence[] items;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onPositive(ButtonCallback callback) {
            positiveCallback = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            negativeCallback = callback;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            titleColorRes = colorRes;
            return this;
        }

        public Builder contentColorRes(int colorRes) {
            contentColorRes = colorRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            positiveColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            negativeColorRes = colorRes;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            backgroundColorRes = colorRes;
            return this;
        }

        public Builder contentLineSpacing(float multiplier) {
            contentLineSpacing = multiplier;
            return this;
        }

        public Builder cancelable(boolean value) {
            cancelable = value;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean value) {
            canceledOnTouchOutside = value;
            return this;
        }

        public Builder title(CharSequence text) {
            title = text;
            return this;
        }

        public Builder content(CharSequence text) {
            content = text;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        /**
         * The varargs array is kept as given; a row tap reports items[which] from it.
         */
        public Builder items(CharSequence... values) {
            items = values;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        /**
         * Builds a new AlertDialog and wrapper on every call, so one Builder can show several
         * dialogs that share the same settings and callbacks.
         */
        public StyledDialog show() {
            // Created first so the listeners below can capture it; its alertDialog is filled in at
            // create().
            final StyledDialog styled = new StyledDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(colored(title, titleColorRes))
                    .setMessage(content)
                    .setCancelable(cancelable);
            // A button is added only when its text is set; a callback set without text is never
            // called.
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, buttonListener(styled, positiveCallback, ButtonAction.POSITIVE));
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, buttonListener(styled, negativeCallback, ButtonAction.NEGATIVE));
            }
            if (items != null) {
                builder.setItems(items, (dialog, which) -> {
                    if (listCallback != null) {
                        ListView list = styled.alertDialog.getListView();
                        // getChildAt counts only rows on screen, so the adapter position is
                        // shifted by the first visible one. With rows 3 to 8 shown, tapping row 5
                        // reads child 2.
                        View itemView = list.getChildAt(which - list.getFirstVisiblePosition());
                        listCallback.onSelection(styled, itemView, which, items[which]);
                    }
                });
            }
            styled.alertDialog = builder.create();
            // Canceling on an outside touch is set on the created dialog, not through
            // AlertDialog.Builder, so it must come after create().
            styled.alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (backgroundColorRes != 0) {
                // The window background is replaced by a flat ColorDrawable of the resolved
                // colour.
                styled.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(color(backgroundColorRes)));
            }
            // The message TextView and the buttons exist only once the dialog is shown, so every
            // step below must stay after this call.
            styled.alertDialog.show();

            TextView message = styled.alertDialog.findViewById(android.R.id.message);
            // findViewById returns null when the layout has no such view; spacing and content
            // colour are then skipped.
            if (message != null) {
                // No extra space is added and the line height is multiplied, so 1.5f makes each
                // content line half again as tall.
                message.setLineSpacing(0f, contentLineSpacing);
                if (contentColorRes != 0) message.setTextColor(color(contentColorRes));
            }
            if (positiveColorRes != 0) {
                // Needs positiveText as well, since getButton returns null for a button that was
                // never added; the same holds for the negative colour.
                styled.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color(positiveColorRes));
            }
            if (negativeColorRes != 0) {
                styled.alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color(negativeColorRes));
            }
            return styled;
        }

        private DialogInterface.OnClickListener buttonListener(StyledDialog styled, ButtonCallback callback,
                                                               ButtonAction action) {
            return (dialog, which) -> {
                // The platform's DialogInterface and button index are dropped; only the wrapper
                // and the ButtonAction reach the callback.
                if (callback != null) callback.onClick(styled, action);
            };
        }

        private int color(int colorRes) {
            // Resolves the colour resource id to an ARGB int through ContextCompat.
            return ContextCompat.getColor(context, colorRes);
        }

        private CharSequence colored(CharSequence text, int colorRes) {
            // Text without a colour is returned as it is, so a plain title keeps its original
            // type.
            if (text == null || colorRes == 0) return text;
            SpannableString span = new SpannableString(text);
            // The span runs from 0 to the full length, which colours the whole title.
            span.setSpan(new ForegroundColorSpan(color(colorRes)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return span;
        }
    }
}

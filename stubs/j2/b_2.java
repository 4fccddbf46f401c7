/*
 * Stand-in for Google Mobile Ads' initialisation status.
 */
package j2;

public class b_2 {
}

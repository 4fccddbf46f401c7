/*
 * Stand-in for Google Mobile Ads' banner listener: n() is told when the banner has loaded.
 */
package d2;

public abstract class c_2 {
    public void n() {
    }
}

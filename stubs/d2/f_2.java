/*
 * Stand-in for Google Mobile Ads' ad request, made by f_2.a_2's c().
 */
package d2;

public class f_2 {
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}

/*
 * Stand-in for Firebase Remote Config's settings. With no server here there is nothing to set.
 */
package o5;

public class k_2 {
    public static class b_2 {
        public k_2 c() {
            return new k_2();
        }
    }
}

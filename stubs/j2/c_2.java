/*
 * Stand-in for Google Mobile Ads' initialisation listener.
 */
package j2;

public interface c_2 {
    void a(b_2 initializationStatus);
}

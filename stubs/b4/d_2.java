/*
 * Stand-in for Firebase's task completion listener: a(task) gets the finished task.
 */
package b4;

public interface d_2 {
    void a(i_2 task);
}

/*
 * Indexed work: run handles one index, and size gives how many indices there are.
 */
package kernel;

public interface Kernel {
    public void run(int i);
    public int size();
}

/*
 * Runs a Kernel, and leaves the scheduling of its indices to implementations.
 */
package kernel;

public interface KernelExecutor {

    public void execute(Kernel kernel);
}

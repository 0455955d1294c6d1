/*
 * Runs a kernel's indices one at a time in ascending order on the calling thread.
 */
package kernel;

public class SimpleKernelExecutor implements KernelExecutor {

    @Override
    public void execute(Kernel kernel) {
        for(int i = 0; i<kernel.size(); i++) {
            kernel.run(i);
        }
    }
}

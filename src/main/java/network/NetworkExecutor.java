package network;

import kernel.KernelExecutor;

/**
 * Pairs a network with the executor that runs its kernels.
 */
public class NetworkExecutor {

    private final Network network;
    private final KernelExecutor kernelExecutor;

    /**
     * Stores both references as given, without copying or null checks.
     */
    public NetworkExecutor(Network network, KernelExecutor kernelExecutor) {
        this.network = network;
        this.kernelExecutor = kernelExecutor;
    }
}

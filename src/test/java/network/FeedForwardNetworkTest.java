/*
 * Trains a 1-10-2 network on the single input 0.5 toward fixed targets by running each pass's
 * kernels in iterator order. The tests check convergence, the error values and that the seed alone
 * fixes the starting weights.
 */
package network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Iterator;

import kernel.Kernel;
import kernel.KernelExecutor;
import kernel.SimpleKernelExecutor;
import org.junit.Test;

/**
 * Runs networks through Main's training loop.
 */
public class FeedForwardNetworkTest {

    private static final float[] TARGET = {0.5f, 0.3f};

    private static Network train(long seed, int passes) {
        Network network = new FeedForwardNetwork(seed, 1, 10, 2);
        KernelExecutor kernelExecutor = new SimpleKernelExecutor();
        for(int p = 0; p < passes; p++) {
            network.setInputs(new float[] {0.5f});
            // The forward kernels must finish before backward, since backward's kernels read the
            // activations they leave.
            for(Iterator<Kernel> kernels = network.forward(); kernels.hasNext();) {
                kernelExecutor.execute(kernels.next());
            }
            for(Iterator<Kernel> kernels = network.backward(TARGET); kernels.hasNext();) {
                kernelExecutor.execute(kernels.next());
            }
        }
        return network;
    }

    @Test
    public void mainLoopReachesTarget() {
        Network network = train(0L, 200);
        float[] outputs = network.getOutputs();
        assertArrayEquals(TARGET, outputs, 0.01f);
        // getOutputs still returns the activations from the last forward pass, taken before that
        // pass's weight update. These match the ones backward used, so the errors must equal the
        // difference exactly.
        assertArrayEquals(new float[] {TARGET[0] - outputs[0], TARGET[1] - outputs[1]},
                network.getErrors(), 0f);
    }

    @Test
    public void seedDecidesStartingNetwork() {
        float[] outputs = train(0L, 1).getOutputs();
        assertArrayEquals(outputs, train(0L, 1).getOutputs(), 0f);
        // A different seed is expected to give different outputs even after one pass.
        assertFalse(Arrays.equals(outputs, train(1L, 1).getOutputs()));
    }
}

/*
 * Holds a layered sigmoid network as jagged arrays, where layer 0 stores only the inputs and each
 * later layer has an activation, delta, bias and weight row per neuron. forward() and backward()
 * do no arithmetic themselves; they return kernels that each cover one layer and compute one
 * neuron per index. The kernels read and write the shared arrays when run, so they must be
 * executed in iterator order. backward() relies on the activations left by the latest forward
 * pass.
 */
package network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.function.IntConsumer;

import kernel.Kernel;

/**
 * Fully connected network of sigmoid layers, trained by backpropagation, whose passes are kernels.
 */
public class FeedForwardNetwork implements Network {

    private static final float LEARNING_RATE = 0.5f;

    /**
     * outputs[0] receives the inputs from setInputs, and every later layer holds the sigmoid
     * activations written by the forward kernels.
     */
    private final float[][] outputs;
    private final float[][] deltas;
    private final float[][] biases;
    private final float[][][] weights;
    /**
     * Filled only by the output-layer kernel of backward, so it reads as zeros until the first
     * backward pass runs.
     */
    private final float[] errors;

    public FeedForwardNetwork(long seed, int... layerSizes) {
        Random random = new Random(seed);
        outputs = new float[layerSizes.length][];
        deltas = new float[layerSizes.length][];
        biases = new float[layerSizes.length][];
        weights = new float[layerSizes.length][][];
        for(int l = 0; l < layerSizes.length; l++) {
            outputs[l] = new float[layerSizes[l]];
            deltas[l] = new float[layerSizes[l]];
            biases[l] = new float[layerSizes[l]];
            // weights[l][i][j] links neuron j of layer l-1 to neuron i of layer l, and layer 0
            // gets empty rows.
            weights[l] = new float[layerSizes[l]][l == 0 ? 0 : layerSizes[l - 1]];
            // The l > 0 test leaves the input layer's biases at zero. Values fall in [-1, 1) and
            // are drawn in a fixed order, so the same seed and sizes rebuild the same network.
            for(int i = 0; i < layerSizes[l] && l > 0; i++) {
                biases[l][i] = random.nextFloat() * 2 - 1;
                for(int j = 0; j < weights[l][i].length; j++) {
                    weights[l][i][j] = random.nextFloat() * 2 - 1;
                }
            }
        }
        errors = new float[getOutputCount()];
    }

    @Override
    public Iterator<Kernel> forward() {
        List<Kernel> kernels = new ArrayList<>();
        for(int l = 1; l < outputs.length; l++) {
            // A fresh local per iteration gives each lambda its own layer index.
            int layer = l;
            kernels.add(kernel(layer, i -> {
                float sum = biases[layer][i];
                for(int j = 0; j < outputs[layer - 1].length; j++) {
                    sum += weights[layer][i][j] * outputs[layer - 1][j];
                }
                // Logistic sigmoid, so a sum of 0 gives 0.5.
                outputs[layer][i] = (float) (1 / (1 + Math.exp(-sum)));
            }));
        }
        return kernels.iterator();
    }

    @Override
    public Iterator<Kernel> backward(float[] expectedOutputs) {
        List<Kernel> kernels = new ArrayList<>();
        // Runs from the output layer down because a hidden neuron's error is built from the deltas
        // of the layer above it.
        for(int l = outputs.length - 1; l > 0; l--) {
            int layer = l;
            kernels.add(kernel(layer, i -> {
                float error = 0;
                if(layer == outputs.length - 1) {
                    error = errors[i] = expectedOutputs[i] - outputs[layer][i];
                } else {
                    for(int k = 0; k < deltas[layer + 1].length; k++) {
                        error += deltas[layer + 1][k] * weights[layer + 1][k][i];
                    }
                }
                // out * (1 - out) is the sigmoid's derivative. With output 0.8 and error 0.1, the
                // delta is 0.1 * 0.8 * 0.2 = 0.016.
                deltas[layer][i] = error * outputs[layer][i] * (1 - outputs[layer][i]);
            }));
        }
        // These update kernels come after every delta kernel, so the hidden deltas were computed
        // with weights that had not yet changed.
        for(int l = 1; l < outputs.length; l++) {
            int layer = l;
            kernels.add(kernel(layer, i -> {
                biases[layer][i] += LEARNING_RATE * deltas[layer][i];
                for(int j = 0; j < outputs[layer - 1].length; j++) {
                    // With delta 0.016 and input activation 0.5, the weight grows by 0.5 * 0.016 *
                    // 0.5 = 0.004.
                    weights[layer][i][j] += LEARNING_RATE * deltas[layer][i] * outputs[layer - 1][j];
                }
            }));
        }
        return kernels.iterator();
    }

    private Kernel kernel(int layer, IntConsumer neuron) {
        return new Kernel() {
            @Override
            public void run(int i) {
                neuron.accept(i);
            }

            @Override
            public int size() {
                // The executor is told the layer's neuron count, so run receives one call per
                // neuron index.
                return outputs[layer].length;
            }
        };
    }

    @Override
    public int getInputCount() {
        return outputs[0].length;
    }

    @Override
    public int getOutputCount() {
        return outputs[outputs.length - 1].length;
    }

    @Override
    public void setInputs(float[] inputs) {
        // Copies exactly as many values as there are input neurons, and a shorter array makes
        // arraycopy throw.
        System.arraycopy(inputs, 0, outputs[0], 0, outputs[0].length);
    }

    @Override
    public float[] getOutputs() {
        return outputs[outputs.length - 1].clone();
    }

    @Override
    public float[] getErrors() {
        return errors.clone();
    }
}

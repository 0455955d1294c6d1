/*
 * Pairs an input array with the output array expected for it.
 */
package training;

public interface TrainingData {

    public float[] getInputs();
    public float[] getExpectedOutputs();
}

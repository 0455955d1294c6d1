/*
 * Network whose forward and backward passes come back as kernels for the caller to execute, with
 * inputs, outputs and errors passed as plain float arrays.
 */
package network;

import java.util.Iterator;

import kernel.Kernel;

public interface Network {

    public Iterator<Kernel> forward();
    public Iterator<Kernel> backward(float[] expectedOutputs);
    public int getInputCount();
    public int getOutputCount();
    public void setInputs(float[] inputs);
    public float[] getOutputs();
    public float[] getErrors();
}

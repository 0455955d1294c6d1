/*
 * Builds a feed-forward network and runs it for 200 rounds with one fixed input and two expected
 * outputs. Each round executes every kernel that the forward pass yields and then every kernel
 * that the backward pass yields, all through the same sequential executor, printing outputs and
 * errors as it goes.
 */
import java.util.Arrays;
import java.util.Iterator;

import kernel.Kernel;
import kernel.KernelExecutor;
import kernel.SimpleKernelExecutor;

import network.FeedForwardNetwork;
import network.Network;
import network.NetworkExecutor;

public class Main {
    
    public static void main(String[] args) {
        long time = System.currentTimeMillis();
        
        Network network = new FeedForwardNetwork(0L, 1, 10, 2);
        network.setInputs(new float[] {1f});
        KernelExecutor kernelExecutor = new SimpleKernelExecutor();
        
        // The elapsed milliseconds cover only building the network, setting its first input and
        // creating the executor.
        time = System.currentTimeMillis() - time;
        System.out.println("initialization took: " + time);
        
        NetworkExecutor networkExecutor = new NetworkExecutor(network, kernelExecutor);
        
        float[] startingInputs = new float[] {0.5f};
        float[] expectedOutputs = new float[] {0.5f, 0.3f};
        
        for(int i =0; i<200; i++) {
            // Inputs are set again every round, replacing the initial value of 1 with 0.5.
            network.setInputs(startingInputs);
            
            Iterator<Kernel> kernels = network.forward();
            while(kernels.hasNext()) {
                kernelExecutor.execute(kernels.next());
            }
        
            // Outputs are read only after every forward kernel has run.
            System.out.print(Arrays.toString(network.getOutputs()) + ", ");
        
            Iterator<Kernel> backwardKernels = network.backward(expectedOutputs);
            while(backwardKernels.hasNext()) {
                kernelExecutor.execute(backwardKernels.next());
            }
        
            System.out.println(Arrays.toString(network.getErrors()));
        }
        System.exit(0);
    }
}

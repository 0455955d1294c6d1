/*
 * Declares training bounded by an error margin and a maximum iteration count, returning an int.
 */
package training;

public interface Trainer {

    int train(float errorMargin, int maxIterations);
}

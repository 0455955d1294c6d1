/*
 * Supplies training data items one at a time through next.
 */
package training;

public interface TrainingSet {

    public TrainingData next();
}

/*
 * Declares mutation with a given chance, and crossover of two parents into another Genetic.
 */
package genetic;

public interface Genetic<T> {

    void mutate(float chance);

    Genetic<T> crossover(Genetic<T> parent1, Genetic<T> parent2);
}

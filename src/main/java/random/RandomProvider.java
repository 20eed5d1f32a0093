package random;

import java.util.Random;

/**
 * Supplies random number generators.
 */
public abstract class RandomProvider {

    /**
     * Whether each call gives a new generator or a shared one is left to the subclass.
     */
    public abstract Random createRandom();

}

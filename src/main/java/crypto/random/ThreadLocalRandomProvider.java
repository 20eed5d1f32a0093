/*
 * Hands out the calling thread's ThreadLocalRandom as the Random that RandomProvider callers
 * receive.
 */
package crypto.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.RandomProvider;

public final class ThreadLocalRandomProvider extends RandomProvider {
    @Override
    public Random createRandom() {
        return ThreadLocalRandom.current();
    }
}

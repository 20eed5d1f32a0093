/*
 * Checks that the provider gives each calling thread that thread's own ThreadLocalRandom, the same
 * object on every call from it.
 */
package crypto.random;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class ThreadLocalRandomProviderTest {
    @Test
    public void givesEachThreadItsOwnGenerator() throws InterruptedException {
        ThreadLocalRandomProvider provider = new ThreadLocalRandomProvider();
        AtomicBoolean otherGotItsOwn = new AtomicBoolean();
        // The comparison must run inside the worker, since ThreadLocalRandom.current() differs per
        // thread; join makes the flag's value visible here.
        Thread other = new Thread(() -> otherGotItsOwn.set(provider.createRandom() == ThreadLocalRandom.current()));
        other.start();
        other.join();

        assertSame(ThreadLocalRandom.current(), provider.createRandom());
        assertSame(provider.createRandom(), provider.createRandom());
        assertTrue(otherGotItsOwn.get());
    }
}

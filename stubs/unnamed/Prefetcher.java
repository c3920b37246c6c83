// Stand-in for the ad SDK's start-up prefetch, which cannot be had: there is no ad server to prefetch from.
package unnamed;

public class Prefetcher implements Runnable {

    @Override
    public void run() {
    }
}

/*
 * Declares a single start() method for implementing features to run.
 */
package roleplay.main;

public interface FeatureRunnable {
	public abstract void start();
}

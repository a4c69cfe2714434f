/*
 * Contract for objects that store state via set and restore it via load.
 */
package roleplay.main;

public interface Saveable {
	public abstract void set();
	public abstract void load() throws Exception;
}

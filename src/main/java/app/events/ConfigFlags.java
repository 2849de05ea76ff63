/*
 * Declares six boolean queries, isFeatureA through isFeatureF, with no defaults.
 */
package app.events;

public interface ConfigFlags {
    boolean isFeatureA();

    boolean isFeatureB();

    boolean isFeatureC();

    boolean isFeatureD();

    boolean isFeatureE();

    boolean isFeatureF();
}

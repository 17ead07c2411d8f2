/*
 * Wraps one Config, and only a Config.Default value can be passed to the constructor.
 */
package app.model.holder;

import app.config.Config;

public final class ConfigHolder {
    public final Config config;
    
    public ConfigHolder(Config.Default config) {
        this.config = config;
    }
}

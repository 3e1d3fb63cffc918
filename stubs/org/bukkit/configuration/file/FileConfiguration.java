// Paper API stand-in.
package org.bukkit.configuration.file;
import java.util.*;
public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();
    public FileConfiguration(java.io.InputStream in) { load("", new org.yaml.snakeyaml.Yaml().load(in)); }
    private void load(String prefix, Map<?, ?> section) {
        section.forEach((key, value) -> {
            if (value instanceof Map<?, ?> m) load(prefix + key + ".", m);
            else values.put(prefix + key, value);
        });
    }
    public double getDouble(String path, double def) { return values.get(path) instanceof Number n ? n.doubleValue() : def; }
    public long getLong(String path, long def) { return (long) getDouble(path, def); }
    public int getInt(String path, int def) { return (int) getDouble(path, def); }
    /**
     * Numbers give def here; Bukkit returns them as text.
     */
    public String getString(String path, String def) { return values.get(path) instanceof String s ? s : def; }
    /**
     * A missing path throws here; Bukkit returns an empty list.
     */
    public List<Double> getDoubleList(String path) {
        return ((List<?>) values.get(path)).stream().map(o -> ((Number) o).doubleValue()).toList();
    }
    public void set(String path, Object value) { values.put(path, value); }
}

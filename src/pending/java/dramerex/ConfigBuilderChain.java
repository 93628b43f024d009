/*
 * Declares a builder chain over banner configs that adds a config, either chained or in place, and
 * then builds the result.
 */
package dramerex;

public interface ConfigBuilderChain extends ConfigSource {
    ConfigBuilderChain withConfig(banner.BannerConfig config);

    BuiltConfig build();

    ConfigBuilderChain withConfigInPlace(banner.BannerConfig config);
}

/*
 * Holds the config, lang and data files, all created by setup(). Until setup() runs, each getter
 * returns null.
 */
package elledex.rankcolorplus.Utils;

import elledex.rankcolorplus.RankColorPlus;

public class FilesManager {
    private Files config, lang, data;
    private RankColorPlus plugin;

    public FilesManager(RankColorPlus plugin) {
        this.plugin = plugin;
    }

    /**
     * A second call replaces all three objects with new ones.
     */
    public void setup() {
        config = new Files(plugin, "config.yml");
        lang = new Files(plugin, "lang.yml");
        data = new Files(plugin, "data.yml");
    }

    public Files getConfig() {
        return config;
    }

    public Files getLang() {
        return lang;
    }

    public Files getData() {
        return data;
    }
}

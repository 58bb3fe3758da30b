// Stand-in for the interactive-ad SDK's registry: made by a successful init, it holds the placements.
package com.jalvivik.ok.gp.utils;

import java.util.HashMap;
import java.util.Map;

public class SdkRegistry {

    public static class Singleton {
        public static SdkRegistry instance;
    }

    private final Map<String, Placement> placements = new HashMap<>();

    public Map<String, Placement> getPlacements() {
        return placements;
    }
}

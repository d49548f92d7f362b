/*
 * Stand-in for TmsClient of the Landi EPT (terminal) API, which ships only on Landi terminals
 * (not on Maven Central): the client of the terminal management system (TMS) that knows the
 * installed module versions. Only queryVersions, which UpdateChecker calls. There is no TMS
 * here, so no module has a known version: the map is empty.
 */
package com.landicorp.android.eptapi.tms;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TmsClient {

    /**
     * Installed version of each named module under the given TMS path, keyed by module.
     */
    public Map<String, String> queryVersions(String path, List<String> modules) {
        return new HashMap<String, String>();
    }
}

package com.dalrivo.rdahttplibrary.helpers;

import android.content.pm.PackageManager;

import com.dalrivo.rdahttplibrary.RDARequestHelper;
import com.dalrivo.rdahttplibrary.RDARequestListener;
import com.dalrivo.rdahttplibrary.RDAResponse;

/**
 * Stand-in for the maker's HTTP library (stubs/): asks the market for the newest version of this
 * package ("version?id=" under the system property "rda.market.url", whose answer is the version
 * name alone) and compares it with the installed versionName.
 */
public final class RDAVersionChecher {

    private RDAVersionChecher() {
    }

    public static void isUptadeAvailableOnMarket(final RDARequestListener<Boolean> requestListener) {
        final String packageName = requestListener.getActivity().getPackageName();
        String url = System.getProperty("rda.market.url", "http://localhost:8080/market/")
                + "version?id=" + packageName;
        RDARequestHelper.makeGetRequest(requestListener.getActivity(), url, null, new RDAResponse() {
            @Override
            public void onRequestSuccess(String marketVersion) {
                try {
                    String installedVersion = requestListener.getActivity().getPackageManager()
                            .getPackageInfo(packageName, 0).versionName;
                    requestListener.onSuccess(compareVersions(marketVersion.trim(), installedVersion) > 0);
                } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                    requestListener.onFail(e);
                }
            }

            @Override
            public void onRequestFail(Exception exception) {
                requestListener.onFail(exception);
            }
        });
    }

    /**
     * Compares dotted version names part by part, a missing part counting as 0.
     */
    private static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int a = i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0;
            int b = i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0;
            if (a != b) {
                return Integer.compare(a, b);
            }
        }
        return 0;
    }
}

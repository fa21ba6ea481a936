package com.garlevel.adssdk.adsai;

import com.garlevel.adssdk.XmlUtil;

import org.w3c.dom.Document;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Order in which the full screen ad networks are asked for an ad. The house-ad configuration
 * may give it in an optional element, names separated by commas: {@code <a><waterfall>admob</waterfall></a>}.
 * Without one the order is admob alone.
 */
public class WaterfallGenerator {

    public static final String ADMOB = "admob";

    /**
     * The generator made last; HouseAd hands it the configuration.
     */
    public static WaterfallGenerator instance;

    private ArrayList<String> networks = new ArrayList<String>();

    public WaterfallGenerator() {
        networks.add(ADMOB);
        instance = this;
    }

    public synchronized void parseAndFillData(Document cfg) {
        String order = XmlUtil.getNodeText(XmlUtil.selectSingleNode(cfg, "a/waterfall"));
        if (order == null || order.trim().length() == 0) {
            return;
        }
        ArrayList<String> list = new ArrayList<String>();
        for (String name : order.split(",")) {
            if (name.trim().length() > 0) {
                list.add(name.trim().toLowerCase(Locale.US));
            }
        }
        networks = list;
    }

    public synchronized ArrayList<String> getNetworks() {
        return new ArrayList<String>(networks);
    }

    /**
     * The device's country as a lower-case code, e.g. "in"; "unknown" when the locale has none.
     */
    public String getLocalGeoShortcode() {
        String country = Locale.getDefault().getCountry();
        return country == null || country.length() == 0 ? "unknown" : country.toLowerCase(Locale.US);
    }
}

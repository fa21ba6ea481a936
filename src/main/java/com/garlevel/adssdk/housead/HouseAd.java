/*
 * Downloads a remote XML configuration for house ads, copies its switches into shared static
 * settings of the ads, reminder, video and update code, then downloads a per-package adinfo.xml
 * and a screen-sized image for the promoted app. loadAd posts to the ads handler, which starts the
 * AdLoader task; its doInBackground does all network and parsing work and writes the results into
 * this object's fields. Callers poll isAdLoaded or actualAdLoaded, draw the image with the click
 * regions in houseAdEvents, and call houseAdShown after each display so that frequency and
 * adsCounter can limit further showings.
 */
package com.garlevel.adssdk.housead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.Attribute;
import com.garlevel.adssdk.Rectangle;
import com.garlevel.adssdk.RemindersAlerts;
import com.garlevel.adssdk.XmlUtil;
import com.garlevel.adssdk.adsai.WaterfallGenerator;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.mancala.Constants;
import com.garlevel.util.GlobalStorage;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import static com.garlevel.adssdk.XmlUtil.getAttributes;
import static com.garlevel.adssdk.XmlUtil.getNodeText;
import static com.garlevel.adssdk.XmlUtil.isExist;
import static com.garlevel.adssdk.XmlUtil.selectSingleNode;

public class HouseAd {


    public static String textError = null;
    /**
     * All three bases read the same system property with the same default; paths for the specific
     * XML, the package folder and the image are appended at load time.
     */
    public static final String ADS_SPECIFIC_XML_URL = System.getProperty("mancala.houseAdsUrl", "https://houseads.example/HouseAdsNew/");
    public static final String ADS_PACKGE_XML_URL = System.getProperty("mancala.houseAdsUrl", "https://houseads.example/HouseAdsNew/");
    /**
     * General configuration, tried when the package-specific XML download fails or returns no
     * bytes.
     */
    public static final String ADS_XML_URL = System.getProperty("mancala.houseAdsUrl", "https://houseads.example/HouseAdsNew/") + "general.xml";
    /**
     * Milliseconds, applied as both the connect and the read timeout in download.
     */
    public static final int DEFAULT_TIME_OUT = 60000;
    public static final int UNKNOWN_TYPE = -1;
    public static final int IMAGE_TYPE = 0;
    public static final int GIF_TYPE = 1;
    public static final int VERSION_NUMBER = 1;
    /**
     * Set to GIF_TYPE or IMAGE_TYPE only after the matching download succeeds, and reset to
     * UNKNOWN_TYPE when loading throws.
     */
    private int adType = UNKNOWN_TYPE;
    private Bitmap loadedImage;
    ByteArrayInputStream gifData;
    private boolean isAdOver = false;
    private boolean showOneTime = false;
    /**
     * Read from a/f and compared against adsCounter, which houseAdShown increments, to limit how
     * often the ad is offered.
     */
    private int frequency = 0;
    private int adsCounter = 0;
    public boolean alternate = false;
    /**
     * Set at the end of a successful doInBackground and cleared in its catch; both readiness
     * checks require it.
     */
    private boolean isAdLoadingComplete = false;
    /**
     * Keeps 1 until a configuration parse reaches a/stfrom.
     */
    private int startFrom = 1;
    ArrayList<HouseAdEvent> houseAdEvents = new ArrayList<HouseAdEvent>();

    /**
     * @return the houseAdEvents
     */
    public ArrayList<HouseAdEvent> getHouseAdEvents() {
        return houseAdEvents;
    }

    public int getStartFrom() {
        return startFrom;
    }

    /**
     * Checks only that the asset for the current adType is present and that loading finished,
     * ignoring frequency and showOneTime.
     */
    public boolean actualAdLoaded() {
        return ((getAdType() == GIF_TYPE && getGifData() != null && isAdLoadingComplete)
                || (getAdType() == IMAGE_TYPE && getLoadedImage() != null && isAdLoadingComplete));
    }

    /**
     * For a loaded GIF or image the result is true whenever showOneTime is false, since both
     * branches fall back to true; with showOneTime it is frequency > adsCounter, e.g. frequency 2
     * allows it while adsCounter is 0 or 1. Anything not loaded gives false.
     */
    public boolean isAdLoaded() {

        int av = getAdType();
        boolean returnValue = false;

        if (av == GIF_TYPE && getGifData() != null && isAdLoadingComplete) {
            returnValue = (frequency > adsCounter);
            if (showOneTime || returnValue) {
                return returnValue;
            } else {
                return true;
            }
        }
        if (getAdType() == IMAGE_TYPE && getLoadedImage() != null && isAdLoadingComplete) {

            returnValue = (frequency > adsCounter);
            if (showOneTime || returnValue) {
            } else {
                Log.v("SK", "SK");
                return true;
            }

        }
        return returnValue;
    }

    /**
     * Flips alternate before returning it, so successive calls alternate; starting from false, the
     * first call returns true.
     */
    public boolean isAlternate() {

        toggleAlter();


        return alternate;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getAdsCounter() {
        return adsCounter;
    }

    public boolean isAdOver() {
        return isAdOver;
    }

    public void setAdOver(boolean isAdOver) {
        this.isAdOver = isAdOver;
    }


    public void toggleAlter() {

        this.alternate = alternate ^ true;
    }

    /**
     * With showOneTime and frequency 2, the third call makes adsCounter 3 and sets isAdOver.
     */
    public void houseAdShown() {

        adsCounter++;
        if (adsCounter > frequency && showOneTime) {
            isAdOver = true;
        }
    }


    public boolean isShowOneTime() {
        return showOneTime;
    }

    /**
     * Does nothing without a context; otherwise the task is created and executed from the ads
     * handler's thread.
     */
    public void loadAd() {
        if (AppOnAdActivity.apponAds.getContext() != null) {
            AppOnAdActivity.apponAds.getContext().getAdsHandler().post(new Runnable() {
                @Override
                public void run() {
                    new AdLoader().execute();
                }
            });
        }
    }

    public int getAdType() {
        return adType;
    }

    public Bitmap getLoadedImage() {
        return loadedImage;
    }

    public ByteArrayInputStream getGifData() {
        return gifData;
    }

    /**
     * Its pre- and post-execute hooks do nothing, so results reach callers only through the outer
     * object's fields, written on the background thread.
     */
    class AdLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

        }

        /**
         * Width greater than height; a square display counts as portrait.
         */
        public boolean isLandscape() {
            WindowManager wm = (WindowManager) AppOnAdActivity.getAdsActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            return (display.getWidth() > display.getHeight());
        }

        public String getResolutionSegment() {
            WindowManager wm = (WindowManager) AppOnAdActivity.getAdsActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Both dimensions must fit a tier, e.g. 800x480 fails the 640x480 tier on 800 and
            // lands in "h", while 1920x1080 falls through to "xh".
            int largerDim = Math.max(display.getWidth(), display.getHeight());
            int smallerDim = Math.min(display.getWidth(), display.getHeight());

            String s = "m";

            if (largerDim <= 400 && smallerDim <= 240)
                s = "l"; // up to 400x240
            else if (largerDim <= 640 && smallerDim <= 480)
                s = "m"; // up to 640x480
            else if (largerDim <= 1024 && smallerDim <= 600)
                s = "h"; // up to 1024x600
            else if (largerDim <= 1280 && smallerDim <= 800)
                s = "x"; // up to 1280x800
            else
                s = "xh"; // above 1280x800

            return s;
        }

        /**
         * Expects four comma-separated integers "x,y,w,h" with optional spaces, e.g. "10,
         * 20,100,50"; fewer tokens or non-numbers throw, which the outer catch in doInBackground
         * turns into a failed load.
         */
        private Rectangle getRect(String rect) {
            String[] tokens = rect.split(",");
            Rectangle r = new Rectangle();
            r.setX(convertToInt(tokens[0]));
            r.setY(convertToInt(tokens[1]));
            r.setW(convertToInt(tokens[2]));
            r.setH(convertToInt(tokens[3]));
            return r;
        }

        private int convertToInt(String input) {
            return Integer.parseInt(input.trim());
        }

        /**
         * Case-insensitive match returning the first hit, or null when absent; callers trim the
         * value, so a missing attribute throws and fails the load.
         */
        private String getAttribuateValue(String name, ArrayList<Attribute> lst) {
            for (Attribute attribute : lst) {
                if (attribute.getName().equalsIgnoreCase(name)) {
                    return attribute.getValue();
                }
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Per-app configuration at base + "Version1/" + this app's package name + ".xml".
                String specificURL = ADS_SPECIFIC_XML_URL + "Version1" + "/" + AppOnAdActivity.getAdsActivity().getPackageName() + ".xml";
                byte[] specificXMLByte = null;
                // Errors here are swallowed so that the general XML can be tried instead.
                try {
                    specificXMLByte = download(specificURL);
                } catch (Exception e) {
                }

                if (specificXMLByte == null || specificXMLByte.length == 0) {
                    specificXMLByte = download(ADS_XML_URL);
                }

                Document doc = XmlUtil.getXmlDocument(specificXMLByte);

                // a/h, a/pack, a/f, a/vd, a/rem, a/snd1, a/sndx, a/svd, a/firstad and a/stfrom are
                // read without an isExist check; if any step throws, settings applied before it
                // stay in place and the load is marked failed.
                if (getNodeText(XmlUtil.selectSingleNode(doc, "a/h")).equalsIgnoreCase("true"))
                    showOneTime = true;

                String packageName = getNodeText(XmlUtil.selectSingleNode(doc, "a/pack")).trim();
                frequency = Integer.parseInt(getNodeText(XmlUtil.selectSingleNode(doc, "a/f")));
                RewardedVideoAd.MAX_ADS_ALLOWED = Integer.parseInt(getNodeText(XmlUtil.selectSingleNode(doc, "a/vd")));


                if (getNodeText(XmlUtil.selectSingleNode(doc, "a/rem")).equalsIgnoreCase("true")) {
                    AppOnAds.showReminders = true;
                    GlobalStorage.getInstance().addValue("ALARMON", "true");
                } else {
                    AppOnAds.showReminders = false;
                    GlobalStorage.getInstance().addValue("ALARMON", "false");
                }

                if (isExist(doc, "a/vt")) {

                    Node vTntervalNode = selectSingleNode(doc, "a/vt");
                    try {
                        // Seconds to milliseconds, e.g. "30" gives 30000; an unparsable value is
                        // ignored and the previous timing kept.
                        AdsConstants.VIDEO_ADS_TIMING_GENERAL = (int) (Long.parseLong(getNodeText(vTntervalNode)) * 1000);
                    } catch (Exception e) {
                    }
                }
                if (isExist(doc, "a/vet")) {

                    Node vTntervalNode = selectSingleNode(doc, "a/vet");
                    try {
                        AdsConstants.VIDEO_ADS_TIMING_ON_EXIT = (int) (Long.parseLong(getNodeText(vTntervalNode)) * 1000);
                    } catch (Exception e) {
                    }
                }
                if (isExist(doc, "a/error")) {

                    Node textMessage = selectSingleNode(doc, "a/error");
                    try {
                        textError = getNodeText(textMessage);
                        // The literal text "null", in any case, clears the message.
                        if ("null".equalsIgnoreCase(textError)) {
                            textError = null;
                        }
                    } catch (Exception e) {
                    }
                }
                if (isExist(doc, "a/vupdate")) {

                    Node latestVersionText = selectSingleNode(doc, "a/vupdate");
                    try {
                        Constants.LATEST_VERSION = Float.parseFloat(getNodeText(latestVersionText));
                        GlobalStorage.getInstance().addValue("LATEST_VERSION", Constants.LATEST_VERSION);
                    } catch (Exception e) {
                    }
                }

                if (getNodeText(XmlUtil.selectSingleNode(doc, "a/snd1")).equalsIgnoreCase("true")) {

                    GlobalStorage.getInstance().addValue("snd1st", "true");
                } else {
                    GlobalStorage.getInstance().addValue("snd1st", "false");
                }
                if (getNodeText(XmlUtil.selectSingleNode(doc, "a/sndx")).equalsIgnoreCase("true")) {

                    GlobalStorage.getInstance().addValue("sndxst", "true");
                } else {
                    GlobalStorage.getInstance().addValue("sndxst", "false");
                }

                Node n = selectSingleNode(doc, "a/svd");
                if (getNodeText(n).equalsIgnoreCase("true"))
                    RewardedVideoAd.showVideoAds = true;
                else
                    RewardedVideoAd.showVideoAds = false;
                if (isExist(doc, "a/vtime")) {
                    // Seconds to milliseconds like a/vt, but outside a local try, so a bad value
                    // fails the whole load.
                    AppOnAds.VIDEO_ADS_TIMER = Integer.parseInt(getNodeText(selectSingleNode(doc, "a/vtime")).trim()) * 1000;
                }


                // Brings alarms in line with the config only when it differs from the default:
                // alarms are cancelled when the default is on but reminders are off, and the first
                // alarm is reset in the opposite case.
                if (AdsConstants.DEFAULT_ALERT_ON && AppOnAds.showReminders == false) {
                    RemindersAlerts.cancelAlarms(AppOnAdActivity.adsActivity);
                }
                if (AdsConstants.DEFAULT_ALERT_ON == false && AppOnAds.showReminders) {
                    RemindersAlerts.resetAlarm(true, AppOnAdActivity.adsActivity, "1st");
                }

                // The flag is inverted: a/firstad true means the first ad is not skipped.
                if (getNodeText(XmlUtil.selectSingleNode(doc, "a/firstad")).equalsIgnoreCase("true"))
                    AppOnAds.firstTimeSkipAd = false;
                else
                    AppOnAds.firstTimeSkipAd = true;

                startFrom = Integer.parseInt(getNodeText(XmlUtil.selectSingleNode(doc, "a/stfrom")));

                // The waterfall reads its settings from the same configuration document.
                WaterfallGenerator.instance.parseAndFillData(doc);

                // E.g. a landscape 800x480 screen gives image_landscape_h.jpg under the promoted
                // package's folder.
                String fileName = isLandscape() ? "image_landscape_" + getResolutionSegment() + ".jpg" : "image_" + getResolutionSegment() + ".jpg";
                String xmlUrl = ADS_PACKGE_XML_URL + packageName + "/adinfo.xml";
                String imageUrl = ADS_SPECIFIC_XML_URL + packageName + "/" + fileName;
                byte[] originalXML = download(xmlUrl);
                doc = XmlUtil.getXmlDocument(originalXML);
                // Empties the list so that events from an earlier load are not kept alongside the
                // new ones.
                houseAdEvents.removeAll(houseAdEvents);
                String pckg = getNodeText(XmlUtil.selectSingleNode(doc, "b/pack")).trim();
                // True when the promoted package is already installed, which skips the image
                // download below.
                isAdOver = AppOnAdActivity.getAdsActivity().isPackageExists(pckg);
                String attributeName = "event";
                String attributePath = "b";
                String xpath = attributePath + "/" + attributeName;
                Node[] nodes = XmlUtil.selectNodes(doc, xpath);
                // An adinfo.xml without events counts as a failed load via the outer catch.
                if (nodes.length == 0)
                    throw new RuntimeException();
                for (int i = 0; i < nodes.length; i++) {
                    Node ad = nodes[i];
                    HouseAdEvent houseAdEvent = new HouseAdEvent();
                    ArrayList<Attribute> lst = getAttributes(ad);
                    houseAdEvent.setEvent(getAttribuateValue("click", lst).trim());
                    String rectPrefix = "";
                    if (isLandscape())
                        rectPrefix += "l";
                    String rectSuffix = getResolutionSegment();
                    // E.g. landscape on an "h" screen reads lrecth, and portrait on "m" reads
                    // rectm.
                    String rectName = rectPrefix + "rect" + rectSuffix;
                    houseAdEvent.setRect(getRect(getAttribuateValue(rectName, lst).trim()));
                    // color is hex RGB and al is hex alpha; masking keeps 24 colour bits and 8
                    // alpha bits, e.g. color FF8800 with al 80 gives ARGB 0x80FF8800.
                    int base = Integer.parseInt(getAttribuateValue("color", lst).trim(), 16);
                    int alpha = Integer.parseInt(getAttribuateValue("al", lst).trim(), 16) & 255;
                    int color16base = base & 16777215;
                    int result = (alpha << 24) | (color16base);
                    houseAdEvent.setColor(result);
                    houseAdEvents.add(houseAdEvent);
                }
                if (isAdOver == false) {
                    // When the ad is not limited to one showing, the download is delayed by 10
                    // seconds on this background thread.
                    if (!showOneTime)
                        Thread.sleep(10000);
                    if (imageUrl.endsWith("gif")) {
                        gifData = downloadGifData(imageUrl);
                        adType = GIF_TYPE;
                    } else {
                        // An image failure is caught here, so loading still completes below while
                        // adType is not set to IMAGE_TYPE by this load.
                        try {
                            loadedImage = getBitmapFromURL(imageUrl);
                            adType = IMAGE_TYPE;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Also reached when the package is installed and no image was fetched.
                isAdLoadingComplete = true;
            } catch (Exception e) {
                isAdLoadingComplete = false;
                e.printStackTrace();
                adType = UNKNOWN_TYPE;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }

    }

    class CustomAd {
        String packge;
        String image;
    }

    protected ByteArrayInputStream downloadGifData(String url) throws Exception {
        return new ByteArrayInputStream(download(url));
    }

    /**
     * Downloads the whole image into memory and decodes it; BitmapFactory returns null for data it
     * cannot decode.
     */
    public Bitmap getBitmapFromURL(String imageUrl) throws Exception {
        return BitmapFactory.decodeStream(downloadGifData(imageUrl));
    }

    /**
     * Reads the whole response into memory in 50 KB chunks and returns it; any failure is printed
     * and rethrown to the caller.
     */
    public byte[] download(String urlString) throws Exception {


        InputStream in = null;

        try {
            URL url = new URL(urlString);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(DEFAULT_TIME_OUT);
            conn.setReadTimeout(DEFAULT_TIME_OUT);
            conn.connect();
            conn.getContentLength();



            in = new BufferedInputStream(conn.getInputStream());

            ByteArrayOutputStream byteStreamBuffer = new ByteArrayOutputStream();

            int bytesRead;
            byte[] bytesIn = new byte[50 * 1024];

            while ((bytesRead = in.read(bytesIn)) != -1) {

                byteStreamBuffer.write(bytesIn, 0, bytesRead);
            }

            byteStreamBuffer.flush();
            in.close();
            return byteStreamBuffer.toByteArray();

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                // Runs on every path; in is still null when the connection fails before the stream
                // opens, and that exception is swallowed here.
                in.close();
            } catch (Exception ex) {
            }
        }

    }

    @SuppressWarnings("unused")
    private String formTheUrl(String url, String callingPackage, int adId, int startOffset) {
        String packageName = callingPackage;
        String extraQuery = "&referrer=utm_source%3DHouseAd%26utm_medium%3D";
        String packageName2 = packageName.replaceAll(" ", "%2520");
        String extraQuery2 = extraQuery + packageName2;
        String variant = "%26utm_content%3D";
        variant += startOffset + "." + adId;
        extraQuery2 += variant;
        return url + extraQuery2;
    }
}

/*
 * Implements HostBridge, the set of calls the Cocos side makes into Android: app and device info,
 * key-value storage, login, analytics, ads, navigation and logging. Here every query returns a
 * fixed value (null for strings, 0 for ints, false for booleans), and every action method has an
 * empty body. No state is kept, so the order of calls has no effect.
 */
package com.calrevex.match.hexagon.azurite.protocol;

import app.bridge2.HostBridge;

public class CocosCallAndroidImpl implements HostBridge {
    @Override
    public String ver() {
        return null;
    }

    @Override
    public String network() {
        return null;
    }

    @Override
    public String channel() {
        return null;
    }

    @Override
    public String umid() {
        return null;
    }

    @Override
    public int ver_code() {
        return 0;
    }

    @Override
    public String hash() {
        return null;
    }

    @Override
    public void toFeedbackEmail(String data) {

    }

    @Override
    public void sendUID(String data) {

    }

    @Override
    public String getString(String key, String defaultValue) {
        // defaultValue is ignored and null is returned. Since putString stores nothing, a value
        // put under a key is never read back.
        return null;
    }

    @Override
    public void putString(String key, String value) {

    }

    @Override
    public String lang() {
        return null;
    }

    @Override
    public void oneKeyShare(String data) {

    }

    @Override
    public void facebookLogin() {

    }

    @Override
    public void onEventTime(String event, int time) {

    }

    @Override
    public void onEvent(String data) {

    }

    @Override
    public void onEventParam(String eventId, String paramName) {

    }


    @Override
    public String getFirebaseToken() {
        return null;
    }

    @Override
    public void exit() {

    }

    @Override
    public void accountKitTokenCheck(String data) {

    }

    @Override
    public boolean needReConnect() {
        // Always reports false, whatever the connection state.
        return false;
    }

    @Override
    public boolean isVPN() {
        return false;
    }

    @Override
    public boolean isProxy() {
        return false;
    }

    @Override
    public boolean debug() {
        return false;
    }

    @Override
    public void googleLogin() {

    }

    @Override
    public boolean firebaseIsLogin() {
        return false;
    }

    @Override
    public void firebaseSignOut() {

    }

    @Override
    public void getFirebaseUserInfo() {

    }

    @Override
    public void directorInitSuccess() {

    }

    @Override
    public void openAppInGooglePlay(String data) {

    }

    @Override
    public void openWebPage(String data) {

    }

    @Override
    public void openOfferWall(String data) {


    }

    @Override
    public void update(String data) {

    }

    @Override
    public void copy(String data) {

    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public int sdk_int() {
        return 0;
    }

    @Override
    public String os_ver() {
        return null;
    }

    @Override
    public String dev_fac() {
        return null;
    }

    @Override
    public String dev_model() {
        return null;
    }

    @Override
    public boolean isResume() {
        return false;
    }

    @Override
    public String aid() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void toast(String data) {

    }

    /**
     * Reports false regardless of actual connectivity, in contrast to the networkStatusChanged
     * events sent the other way.
     */
    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public void showBottomBannerAd() {

    }

    @Override
    public void hideBottomBannerAd() {

    }

    /**
     * Preload checks always report false, and the matching preload and show methods take no
     * action, so no ad placement is ever reported as ready.
     */
    @Override
    public boolean isPreLoadVideoAdSuccess(String placement) {
        return false;
    }

    @Override
    public void showVideoAd(String placement) {

    }

    @Override
    public void preLoadVideoAd(String placement) {

    }

    /**
     * The same holds for interstitial placements: this check is false for every placement.
     */
    @Override
    public boolean isPreLoadInterstitialAdSuccess(String placement) {
        return false;
    }

    @Override
    public void showInterstitialAd(String placement) {

    }

    @Override
    public void preLoadInterstitialAd(String placement) {

    }

    /**
     * The log methods discard their data, so nothing sent from the script side is written out.
     */
    @Override
    public void logV(String data) {

    }

    @Override
    public void logD(String data) {

    }
}

/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package club.gallator.live.bean;

public class LivePlaybackListData {

}

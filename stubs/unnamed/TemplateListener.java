// Stand-in for the ad SDK's TemplateListener callback, which cannot be had. AdSdk only passes it along; nothing calls it.
package unnamed;

public interface TemplateListener {
}

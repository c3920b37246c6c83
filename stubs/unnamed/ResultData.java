// Stand-in for the ad SDK's result object, which cannot be had. The listeners receive it; nothing reads it.
package unnamed;

public class ResultData {
}

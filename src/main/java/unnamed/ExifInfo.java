package unnamed;

/**
 * Exif 信息类
 * 存储和管理图像的 Exif 元数据，包括方向、旋转度数和位移信息
 */
public class ExifInfo {
    /**
     * 图像方向值
     */
    public int orientation;

    /**
     * 图像旋转度数
     */
    public int degrees;

    /**
     * 图像位移值
     */
    public int translation;

    /**
     * 构造方法
     * @param orientation 图像方向值
     * @param degrees 旋转度数
     * @param translation 位移值
     */
    public ExifInfo(int orientation, int degrees, int translation) {
        this.orientation = orientation;
        this.degrees = degrees;
        this.translation = translation;
    }

    /**
     * 比较两个 ExifInfo 对象是否相等
     * 比较所有属性值是否匹配
     *
     * @param o 要比较的对象
     * @return 如果两个对象相等返回 true，否则返回 false
     */
    @Override
    public boolean equals(Object o) {
        // Equality covers all three fields and requires the exact same class, so an instance of a
        // subclass never equals a plain ExifInfo.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExifInfo exifInfo = (ExifInfo) o;
        return orientation == exifInfo.orientation && degrees == exifInfo.degrees &&
                translation == exifInfo.translation;
    }

    /**
     * 计算对象的哈希码
     * 使用乘法和加法组合各个属性值生成哈希码
     *
     * @return 计算出的哈希码
     */
    @Override
    public int hashCode() {
        // This uses the same fields as equals, so equal objects share a hash. The fields are
        // mutable, though, so changing one while the object sits in a HashSet or serves as a
        // HashMap key makes it unfindable.
        int result = orientation;
        result = 31 * result + degrees;
        result = 31 * result + translation;
        return result;
    }

    /**
     * 设置图像方向值
     * @param orientation 方向值
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * 获取图像方向值
     * @return 方向值
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * 设置旋转度数
     * @param degrees 旋转度数
     */
    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    /**
     * 获取位移值
     * @return 当前位移值
     */
    public int getTranslation() {
        return translation;
    }

    /**
     * 设置位移值
     * @param translation 位移值
     */
    public void setTranslation(int translation) {
        this.translation = translation;
    }

    /**
     * 获取旋转度数
     *
     * @return 当前旋转度数
     */
    public int getDegrees() {
        return degrees;
    }

}

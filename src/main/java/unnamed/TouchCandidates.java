package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 触摸候选对象管理类
 * 用于管理和处理用户触摸事件的候选结果，基于分数进行排序和筛选
 */
public class TouchCandidates {
    // 点击点周围区域相对容器尺寸的比例
    public static final float CANDIDATE_SCALE_SIZE = 0.05f;
    // 周边候选区域相对原区域的放大比例
    public static final float CANDIDATE_SCALE_SIZE_HI = 1.5f;
    // 周边候选的分数比例，用于降低周边区域的分数权重
    @VisibleForTesting
    public static final float CANDIDATE_NEARBY_SCORE_FACTOR = 0.1f;

    /**
     * 候选对象列表
     * 包含原始区域和周边区域的候选对象
     */
    @VisibleForTesting
    public final List<TouchCandidate> candidates;

    /**
     * 构造触摸候选对象管理器
     *
     * @param candidates 候选对象列表
     */
    public TouchCandidates(@NonNull List<TouchCandidate> candidates) {
        this.candidates = candidates;
    }

    /**
     * 获取top N个候选对象
     * 先对候选列表排序
     *
     * @param maxCandidatesToReturn 最大返回候选数量
     * @param converter 候选对象转换器
     * @return 转换后的top N个候选对象列表
     */
    @NonNull
    public <T> List<T> getTopCandidates(int maxCandidatesToReturn, @NonNull CandidateMapper<T> converter) {
        List<T> idAndScore = new ArrayList<>();
        // 排序候选列表
        Collections.sort(candidates);
        // 转换候选对象
        for (TouchCandidate candidate : candidates) {
            idAndScore.add(converter.map(candidate.box, candidate.score));
        }
        // 返回前N个
        return idAndScore.subList(0, Math.min(maxCandidatesToReturn, idAndScore.size()));
    }

    /**
     * 从单点创建触摸候选对象
     *
     * @param container 容器信息
     * @param point 单点坐标
     * @param score 基础分数
     * @return 触摸候选对象
     */
    @NonNull
    public static TouchCandidates fromPoint(
            @NonNull CandidateContainer container, @NonNull PointF point, int score) {
        // The box is 5% of the container's width and height, centred on the point. For example, a
        // 1000x800 container gives a 50x40 box.
        RectF originalRect =
                createRectAround(
                        point,
                        container.getWidth() * CANDIDATE_SCALE_SIZE,
                        container.getHeight() * CANDIDATE_SCALE_SIZE);
        return createCandidates(container, originalRect, score, /* includeNearby= */ true);
    }

    /**
     * 从单点创建候选对象（使用默认分数）
     *
     * @param container 容器信息
     * @param pointOnScreen 屏幕上的点坐标
     * @return 触摸候选对象
     */
    @NonNull
    public static TouchCandidates fromPointDefault(
            @NonNull CandidateContainer container, @NonNull PointF pointOnScreen) {
        // The default score is 1000, so the nearby candidate built with the 0.1 factor scores 100.
        return fromPoint(container, pointOnScreen, /* score= */ 1000);
    }

    /**
     * 从区域创建触摸候选对象（使用默认分数）
     *
     * @param container 容器信息
     * @param boxOnScreen 屏幕上的区域坐标
     * @return 触摸候选对象
     */
    @NonNull
    public static TouchCandidates fromRectDefault(
            @NonNull CandidateContainer container, @NonNull RectF boxOnScreen) {
        return fromRect(container, boxOnScreen, /* score= */ 1000);
    }

    /**
     * 从区域创建触摸候选对象
     *
     * @param container 容器信息
     * @param boxOnScreen 屏幕上的区域坐标
     * @param score 基础分数
     * @return 触摸候选对象
     */
    @NonNull
    public static TouchCandidates fromRect(
            @NonNull CandidateContainer container, @NonNull RectF boxOnScreen, int score) {
        return createCandidates(container, boxOnScreen, score, /* includeNearby= */ false);
    }

    /**
     * 创建候选对象列表
     *
     * @param container 容器信息
     * @param boxOnScreen 屏幕上的基本区域
     * @param score 基础分数
     * @param includeNearby 是否包含周边区域
     * @return 触摸候选对象
     */
    @NonNull
    public static TouchCandidates createCandidates(
            @NonNull CandidateContainer container,
            @NonNull RectF boxOnScreen,
            int score,
            boolean includeNearby) {
        List<TouchCandidate> candidates = new ArrayList<>();
        // 创建基础候选点
        TouchCandidate originalCandidate =
                new TouchCandidate(boxOnScreen, score);
        candidates.add(originalCandidate);
        if (includeNearby) {
            // 创建周边候选区域
            PointF center = new PointF(boxOnScreen.centerX(), boxOnScreen.centerY());
            float width = boxOnScreen.width();
            float height = boxOnScreen.height();
            // Despite its name, this box is 1.5 times the original, so it is larger than the
            // original and encloses it. For example, 50x40 becomes 75x60 around the same centre.
            RectF shrinkBox =
                    createRectAround(
                            center,
                            width * CANDIDATE_SCALE_SIZE_HI,
                            height * CANDIDATE_SCALE_SIZE_HI);
            TouchCandidate shrinkCandidate =
                    new TouchCandidate(
                            shrinkBox,
                            Math.round(score * CANDIDATE_NEARBY_SCORE_FACTOR));
            candidates.add(shrinkCandidate);
        }
        List<TouchCandidate> candidatesInVideo = new ArrayList<>();
        // 按容器转换每个候选对象
        for (TouchCandidate candidate : candidates) {
            // The nearby box is derived from the on-screen box first, and only afterwards are both
            // candidates mapped into container coordinates.
            candidatesInVideo.add(candidate.mapToContainer(container));
        }
        return new TouchCandidates(candidatesInVideo);
    }

    /**
     * 变换候选对象
     *
     * @param transformer 变换函数
     * @return 变换后的触摸候选对象
     */
    @NonNull
    public TouchCandidates mapCandidates(@NonNull CandidateMapper transformer) {
        List<TouchCandidate> transformedCandidates = new ArrayList<>();
        for (TouchCandidate candidate : candidates) {
            transformedCandidates.add(candidate.mapWith(transformer));
        }
        return new TouchCandidates(transformedCandidates);
    }

    /**
     * 根据中心点和尺寸创建矩形
     *
     * @param center 中心点
     * @param width 宽度
     * @param height 高度
     * @return 矩形
     */
    @NonNull
    public static RectF createRectAround(@NonNull PointF center, float width, float height) {
        // Width and height are full extents, so half of each goes on either side of the centre.
        return new RectF(
                center.x - width / 2,
                center.y - height / 2,
                center.x + width / 2,
                center.y + height / 2);
    }
}

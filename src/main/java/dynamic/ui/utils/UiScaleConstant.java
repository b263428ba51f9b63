package dynamic.ui.utils;

/**
 * Height-to-width ratios; an item's height is its width multiplied by the value.
 */
public interface UiScaleConstant {

    //游戏分享类列表item宽高比
    float GAME_LIST_SCALE = 0.62780267F;

    //趣图分享类列表item宽高比
    float FUNNCY_LIST_SCALE = 0.4347826F;
}

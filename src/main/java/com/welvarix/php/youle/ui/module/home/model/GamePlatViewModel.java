package com.welvarix.php.youle.ui.module.home.model;

/**
 * One game platform cell on the home page: platform name, star rating, popularity text and the
 * drawable id of its logo. Filled by GamePlatMapper.
 */
public class GamePlatViewModel {
    private String name;
    private int starAmount;
    private String popularity;
    private int imageResId;

    public void setName(String name) {
        this.name = name;
    }

    public int getStarAmount() {
        return starAmount;
    }

    public void setStarAmount(int starAmount) {
        this.starAmount = starAmount;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}

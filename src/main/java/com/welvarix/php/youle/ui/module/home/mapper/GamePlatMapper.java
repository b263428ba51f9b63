/*
 * Turns the game-platform score bean into view models, one per platform whose score string parses,
 * then orders them by popularity with the highest first. Each of the nine platform codes goes
 * through generateGamePlatVm, which picks that platform's score string and logo drawable and
 * splits the string into a star count and a popularity. It returns null when the value is empty,
 * lacks a second part or has a non-numeric star count. Null results are skipped, so the list holds
 * from zero to nine entries.
 */
package com.welvarix.php.youle.ui.module.home.mapper;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.ui.module.home.model.GamePlatViewModel;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 数据映射，用于将GamePlatScoreBean转换成各个游戏平台的model数据，并按人气排序
 */
public class GamePlatMapper {

    /**
     * Platform codes; each becomes the model's name and selects which getter and logo
     * generateGamePlatVm uses.
     */
    public static final String PT = "PT";
    public static final String DT = "DT";
    public static final String MG = "MG";
    public static final String QT = "QT";
    public static final String NT = "NT";
    public static final String TTG = "TTG";
    public static final String AGIN = "AGIN";
    public static final String AGFISH = "AGFISH";
    public static final String N2 = "N2";


    public static List<GamePlatViewModel> transform(HomeBasicInfoResponse.GamePlatScoreBean gamePlatScoreBean) {
        List<GamePlatViewModel> gamePlatViewModelList = new ArrayList<GamePlatViewModel>();
        // A null bean skips every platform, and an empty list is returned.
        if (gamePlatScoreBean != null) {
            GamePlatViewModel pt = generateGamePlatVm(gamePlatScoreBean, PT);
            GamePlatViewModel dt = generateGamePlatVm(gamePlatScoreBean, DT);
            GamePlatViewModel mg = generateGamePlatVm(gamePlatScoreBean, MG);
            GamePlatViewModel qt = generateGamePlatVm(gamePlatScoreBean, QT);
            GamePlatViewModel nt = generateGamePlatVm(gamePlatScoreBean, NT);
            GamePlatViewModel ttg = generateGamePlatVm(gamePlatScoreBean, TTG);
            GamePlatViewModel aginLive = generateGamePlatVm(gamePlatScoreBean, AGIN);
            GamePlatViewModel agFish = generateGamePlatVm(gamePlatScoreBean, AGFISH);
            GamePlatViewModel n2Live = generateGamePlatVm(gamePlatScoreBean, N2);

            if (pt != null) {
                gamePlatViewModelList.add(pt);
            }

            if (dt != null) {
                gamePlatViewModelList.add(dt);
            }

            if (mg != null) {
                gamePlatViewModelList.add(mg);
            }

            if (qt != null) {
                gamePlatViewModelList.add(qt);
            }


            if (nt != null) {
                gamePlatViewModelList.add(nt);
            }


            if (ttg != null) {
                gamePlatViewModelList.add(ttg);
            }


            // AGFISH is added before AGIN here; this only settles the order of platforms with
            // equal popularity, because Collections.sort is stable.
            if (agFish != null) {
                gamePlatViewModelList.add(agFish);
            }

            if (aginLive != null) {
                gamePlatViewModelList.add(aginLive);
            }

            if (n2Live != null) {
                gamePlatViewModelList.add(n2Live);
            }
        }


        // Popularity strings are compared as integers in descending order, so "1200" comes before
        // "300", which descending string order would reverse.
        Collections.sort(gamePlatViewModelList, new Comparator<GamePlatViewModel>() {

            @Override
            public int compare(GamePlatViewModel lhs, GamePlatViewModel rhs) {
                int left = Integer.parseInt(lhs.getPopularity());
                int right = Integer.parseInt(rhs.getPopularity());

                return left > right ? -1 : (left < right ? 1 : 0);
            }
        });

        return gamePlatViewModelList;
    }



    private static GamePlatViewModel generateGamePlatVm(HomeBasicInfoResponse.GamePlatScoreBean gamePlatScoreBean, String platName) {
        GamePlatViewModel gamePlatViewModel = null;

        String value;
        int platLogoResId;
        switch (platName) {
            case PT:
                value = gamePlatScoreBean.getPT();
                platLogoResId = R.drawable.home_game_plat_pt;
                break;
            case DT:
                value = gamePlatScoreBean.getDT();
                platLogoResId = R.drawable.home_game_plat_dt;
                break;

            case MG:
                value = gamePlatScoreBean.getMG();
                platLogoResId = R.drawable.home_game_plat_mg;
                break;

            case QT:
                value = gamePlatScoreBean.getQT();
                platLogoResId = R.drawable.home_game_plat_qt;
                break;

            case NT:
                value = gamePlatScoreBean.getNT();
                platLogoResId = R.drawable.home_game_plat_nt;
                break;

            case TTG:
                value = gamePlatScoreBean.getTTG();
                platLogoResId = R.drawable.home_game_plat_ttg;
                break;
            case AGFISH:
                value = gamePlatScoreBean.getAGFISH();
                platLogoResId = R.drawable.home_game_plat_agfish;
                break;
            case AGIN:
                // AGIN takes its value from getAG rather than from a getter of the same name.
                value = gamePlatScoreBean.getAG();
                platLogoResId = R.drawable.home_game_plat_agin;
                break;
            case N2:
                value = gamePlatScoreBean.getN2();
                platLogoResId = R.drawable.home_game_plat_n2live;
                break;
            // Any other name falls back to the PT value and logo, though transform only passes the
            // nine known codes.
            default:
                value = gamePlatScoreBean.getPT();
                platLogoResId = R.drawable.home_game_plat_pt;
        }

        // For example, "4|850" gives starAmount 4 and popularity "850", while an empty value, a
        // value with no bar, or "x|850" gives null. Popularity is stored as text here and parsed
        // only by the sort in transform.
        if (!TextUtils.isEmpty(value)) {
            value = value.trim();
            // 格式为 "星级|人气"
            String[] split = value.split("\\|");
            if (split != null && split.length >= 2) {
                int starAmount;
                try {
                    starAmount = Integer.parseInt(split[0]);
                } catch (NumberFormatException e) {
                    return null;
                }
                gamePlatViewModel = new GamePlatViewModel();
                gamePlatViewModel.setName(platName);
                gamePlatViewModel.setStarAmount(starAmount);
                gamePlatViewModel.setPopularity(split[1]);
                gamePlatViewModel.setImageResId(platLogoResId);
            }
        }

        // Still null unless the value had at least two parts and a numeric star count.
        return gamePlatViewModel;
    }
}

package cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys of the profile choices the user holds, as the profile screen read them and as the
 * choice screens saved them, so a choice screen opens with them marked. Tag groups go by the
 * server's class id: 1 sports, 2 food, 3 music. Lists start empty and are replaced whole.
 */
public class ChoiceCache {

    private static volatile ChoiceCache instance;

    private List<String> languages = new ArrayList<>();
    private List<String> skills = new ArrayList<>();
    private List<String> sports = new ArrayList<>();
    private List<String> foods = new ArrayList<>();
    private List<String> musics = new ArrayList<>();
    private List<String> trades = new ArrayList<>();
    private List<String> locations = new ArrayList<>();

    private ChoiceCache() {
    }

    public static ChoiceCache getInstance() {
        if (instance == null) {
            synchronized (ChoiceCache.class) {
                if (instance == null) {
                    instance = new ChoiceCache();
                }
            }
        }
        return instance;
    }

    private static List<String> copy(List<String> keys) {
        return keys == null ? new ArrayList<>() : new ArrayList<>(keys);
    }

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> keys) {
        languages = copy(keys);
    }

    /** The spoken languages, as the language dialog saved them. */
    public void saveChoices(List<String> keys) {
        setLanguages(keys);
    }

    public void setSpeakLangKeys(List<String> keys) {
        setLanguages(keys);
    }

    public List<String> getSkills() {
        return skills;
    }

    public void setSkills(List<String> keys) {
        skills = copy(keys);
    }

    public void setSkillKeys(List<String> keys) {
        setSkills(keys);
    }

    public List<String> getTrades() {
        return trades;
    }

    public void setTrades(List<String> keys) {
        trades = copy(keys);
    }

    public void setTradeKeys(List<String> keys) {
        setTrades(keys);
    }

    public void setLocationKeys(List<String> keys) {
        locations = copy(keys);
    }

    public List<String> getSports() {
        return sports;
    }

    public void setFirstClassTags(List<String> keys) {
        sports = copy(keys);
    }

    public void setGroupOneTagIds(List<String> keys) {
        setFirstClassTags(keys);
    }

    public List<String> getFoods() {
        return foods;
    }

    public void setSecondClassTags(List<String> keys) {
        foods = copy(keys);
    }

    public void setGroupTwoTagIds(List<String> keys) {
        setSecondClassTags(keys);
    }

    public List<String> getMusics() {
        return musics;
    }

    public void setThirdClassTags(List<String> keys) {
        musics = copy(keys);
    }

    public void setGroupThreeTagIds(List<String> keys) {
        setThirdClassTags(keys);
    }
}

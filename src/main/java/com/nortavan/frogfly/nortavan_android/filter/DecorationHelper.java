/*
 * Holds a process-wide static list of decorations, loaded either from a JSON cache on disk or from
 * a server response, and filters it by rarity, hero and category. Both cache files, a version text
 * file and the decoration list, live in the session's JSON cache directory. readDiskCacheVersion
 * should run before setDecorations, because cachedVersion starts at 0 and any positive incoming
 * version would otherwise trigger a rewrite. setDecorations replaces the list and rewrites both
 * files only when the incoming version is newer. The class also wires the hero, category and
 * rarity spinners to adapters and listeners whose positions map back to the chosen item.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import android.content.Context;
import android.util.Log;
import android.widget.Spinner;

import com.nortavan.frogfly.nortavan_android.model.Decoration;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;
import com.nortavan.frogfly.nortavan_android.model.Hero;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.view.DecorationCategoryAdapter;
import com.nortavan.frogfly.nortavan_android.view.HeroAdapter;
import com.nortavan.frogfly.nortavan_android.view.RarityAdapter;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;

import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DecorationHelper {
    /**
     * Null until a cache load or setDecorations succeeds; getDecorations and the unfiltered path
     * of filterDecorations return this same list instance.
     */
    private static List<Decoration> decorations;

    /**
     * Version last read from disk or received; it starts at 0, which initDecorations treats as
     * older than any positive version.
     */
    private static long              cachedVersion;

    /**
     * Insertion-ordered set that getSelectedIds returns directly, so callers change this shared
     * instance.
     */
    private static LinkedHashSet<Long> selectedIds = new LinkedHashSet<>();

    public static void setDecorations(Decoration.JsonTinyDecorations jsonObj) {
        initDecorations(jsonObj);
    }

    /**
     * Reads the version file into cachedVersion and returns it; on a missing or unreadable file it
     * logs and returns 0, leaving cachedVersion unchanged.
     */
    public static long readDiskCacheVersion() {
        Log.d("DecorationHelper", "readDecorationsDiskCacheVersion");

        String cachePath = getVersionPath();
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(cachePath);
            cachedVersion = WebAPI.readCacheVersion(fileReader);
            return cachedVersion;
        } catch (Exception e) {
            Log.e("DecorationHelper", "tryLoadFromLocalIfNull", e);
        } finally {
            // Close errors are swallowed so they cannot mask the value already returned or the
            // error already logged.
            try {
                if (fileReader != null)
                    fileReader.close();

            } catch (Exception e) {
                // ignore
            }
        }

        return 0;
    }

    /**
     * Replaces the list only when parsing yields a non-null result, so a missing or failed cache
     * keeps any earlier list; cachedVersion is not touched here.
     */
    public static void loadFromLocalDiskCache() {
        Log.d("DecorationHelper", "loadFromLocalDiskCache");

        String cachePath = getDecorationsPath();
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(cachePath);
            List<Decoration> decorations = WebAPI.readDecorations(fileReader);
            if (decorations != null){
                Log.d("DecorationHelper", "WebAPI.ReadDecorations, decorations.size=" + decorations.size());
                DecorationHelper.decorations = decorations;
            }
        } catch (Exception e) {
            Log.e("DecorationHelper", "loadFromLocalDiskCache", e);
        } finally {
            try {
                if (fileReader != null)
                    fileReader.close();

            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Converts compact entries to Decoration objects: T holds Did, Rarity, Hid, Category, DSetId
     * and CreationDate at indices 0 to 5, while P and N fill Picture and NameCN. Null or empty
     * input returns early and keeps the current list.
     */
    private static void initDecorations(Decoration.JsonTinyDecorations jsonObj) {
        Log.d("DecorationHelper", "_initDecorations");
        if (jsonObj == null || jsonObj.TinyDecorations == null || jsonObj.TinyDecorations.length < 1)
            return;

        List<Decoration> list = new ArrayList<>();

        Log.d("DecorationHelper", "jsonObj.Version=" + jsonObj.Version);
        Log.d("DecorationHelper", "jsonObj.TinyDecorations=" + jsonObj.TinyDecorations.length);
        for (Decoration.Tiny tinyDecoration : jsonObj.TinyDecorations) {
            Decoration decoration = new Decoration();

            decoration.Did = tinyDecoration.T[0];
            decoration.Rarity = tinyDecoration.T[1];
            decoration.Hid = tinyDecoration.T[2];
            decoration.Category = tinyDecoration.T[3];
            decoration.DSetId = tinyDecoration.T[4];
            decoration.CreationDate = tinyDecoration.T[5];
            decoration.Picture = tinyDecoration.P;
            decoration.NameCN = tinyDecoration.N;

            list.add(decoration);
        }

        decorations = list;

        // Only a strictly newer version is persisted: with cachedVersion 5, an incoming Version 5
        // updates the in-memory list only, while 6 sets cachedVersion to 6 and writes both files.
        if (cachedVersion < jsonObj.Version) {
            cachedVersion = jsonObj.Version;
            saveToDiskCache(cachedVersion, decorations);
        }

    }

    /**
     * Adds a trailing slash when it is missing, so a cache directory of "/x/json" yields
     * "/x/json/all_decorations.json"; getVersionPath does the same for its file.
     */
    private static String getDecorationsPath(){
        String jsonCacheDir = AppSession.getInstance().getJsonCachePath();
        if(!jsonCacheDir.endsWith("/")){
            jsonCacheDir = jsonCacheDir + "/";
        }
        return jsonCacheDir + "all_decorations.json";
    }

    private static String getVersionPath(){
        String jsonCacheDir = AppSession.getInstance().getJsonCachePath();
        if(!jsonCacheDir.endsWith("/")){
            jsonCacheDir = jsonCacheDir + "/";
        }
        return jsonCacheDir + "all_decorations_version.txt";
    }

    /**
     * Writes the version file first and the list file second, each in its own try block, so a
     * failure in one write does not stop the other.
     */
    private static void saveToDiskCache(long version, List<Decoration> decorations) {
        Log.d("DecorationHelper", "_saveJsonToDiskCache,version=" + version);

        if(version <= 0 || (decorations == null && decorations.size() <= 0 )){
            Log.d("DecorationHelper", "_saveJsonToDiskCache,decorations is empty");
            return;
        }

        final String verPath = getVersionPath();

        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(verPath);
            WebAPI.writeCacheVersion(fileWriter, version);
            fileWriter.flush();
        } catch (Exception e) {
            Log.e("DecorationHelper", "_saveJsonToDiskCachey", e);
        } finally {
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                    // Reset so that if opening the list file fails, the second finally sees null
                    // and does not close the version writer again.
                    fileWriter = null;
                }
            } catch (Exception e) {
                // ignore
            }
        }


        final String listPath = getDecorationsPath();

        try {
            fileWriter = new FileWriter(listPath);
            WebAPI.writeDecorations(fileWriter, decorations);
            fileWriter.flush();
        } catch (Exception e) {
            Log.e("DecorationHelper", "_saveJsonToDiskCachey", e);
        } finally {
            try {
                if (fileWriter != null)
                    fileWriter.close();

            } catch (Exception e) {
                // ignore
            }
        }
    }

    public static long getVersion(){
        return cachedVersion;
    }
    public static List<Decoration> getDecorations(){
        return decorations;
    }

    /**
     * An argument at or below 0 disables that criterion, and the remaining ones must all match.
     * Example: rarity 3, hid 0, ctg 2 keeps every decoration with Rarity 3 and Category 2, from
     * any hero.
     */
    public static List<Decoration> filterDecorations(int rarity, int hid, int ctg){
        List<Decoration> retDecs;
        // With no criteria the shared list itself is returned, and it may be null before any load.
        if(rarity <= 0 && hid <= 0 && ctg <= 0){
            retDecs = decorations;
            return retDecs;
        }

        // Returns an empty immutable list when nothing is loaded, so callers that pass criteria
        // never receive null.
        if(decorations == null || decorations.size() < 1){
            retDecs = Collections.emptyList();
            return retDecs;
        }

        retDecs = new ArrayList<>();
        for(int i=0, count=decorations.size(); i<count; i++){
            Decoration dec = decorations.get(i);
            if(rarity > 0 && dec.Rarity != rarity)
                continue;

            if(hid > 0 && dec.Hid != hid)
                continue;

            if(ctg > 0 && dec.Category != ctg)
                continue;

            retDecs.add(dec);
        }


        return retDecs;
    }

    public static String getDecorationNameById(long id){
        return null;
    }

    public static String getDecorationNameCNById(long id){
        return null;
    }

    /**
     * Builds a copy of the session's hero list with an extra entry at position 0 whose hid is 0,
     * which filterDecorations treats as no hero filter. The adapter and the listener share this
     * list, so spinner position i maps to heroes.get(i).
     */
    public static void bindHeroSpinner(Context context, Spinner heroSpinner, HeroSelectionCallback callback){
        Hero allHeroes = new Hero();
        allHeroes.setHid(0);
        allHeroes.setChineseName("全部英雄");
        List<Hero> heroes = new ArrayList<>();
        heroes.addAll(AppSession.getInstance().getHeroes());
        heroes.add(0, allHeroes);
        heroSpinner.setAdapter(new HeroAdapter(context, heroes));

        final HeroSpinnerListener listener = new HeroSpinnerListener(heroes, callback);
        heroSpinner.setOnItemSelectedListener(listener);
    }

    /**
     * The adapter and the listener both index DecorationConst.CATEGORY_DEF, which keeps spinner
     * positions aligned with categories.
     */
    public static void bindCategorySpinner(Context context, Spinner categorySpinner, CategorySelectionCallback callback){
        categorySpinner.setAdapter(new DecorationCategoryAdapter(context, DecorationConst.CATEGORY_DEF));

        final CategorySpinnerListener listener = new CategorySpinnerListener(callback);
        categorySpinner.setOnItemSelectedListener(listener);
    }

    /**
     * Same pattern as bindCategorySpinner, using DecorationConst.RARITY_DEF for both the adapter
     * and the listener.
     */
    public static void bindRaritySpinner(Context context, Spinner raritySpinner, RaritySelectionCallback callback){
        raritySpinner.setAdapter(new RarityAdapter(context, DecorationConst.RARITY_DEF));

        final RaritySpinnerListener listener = new RaritySpinnerListener(callback);
        raritySpinner.setOnItemSelectedListener(listener);
    }

    public static Set<Long> getSelectedIds(){
        return selectedIds;
    }
}

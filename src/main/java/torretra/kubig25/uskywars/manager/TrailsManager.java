/*
 * Keeps the in-memory list of GameTrail objects built from the top-level keys of the trails
 * settings section, reached through one shared instance that is created on first use. create()
 * fills the list from every key that TrailsController accepts, register() adds one more, and
 * getByName() finds an entry by exact name; getTrailsList() hands callers the same live list.
 */
package torretra.kubig25.uskywars.manager;

import com.google.common.collect.Lists;

import java.util.List;

import torretra.kubig25.uskywars.controller.TrailsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;
import torretra.kubig25.uskywars.utils.base.GameTrail;

public class TrailsManager {

    private static TrailsManager manager;
    private List<GameTrail> trailsList = Lists.newArrayList();

    public static TrailsManager getManager(){
        // The instance is created on the first call, and later calls return that same object.
        if (manager == null){
            manager = new TrailsManager();
        }
        return manager;
    }

    public void create() {
        // Entries are appended to whatever the list already holds; it is not cleared first.
        for (String trailName : Settings.getTrails().getKeys(false)) {
            try {
                if (TrailsController.getController().isValid(trailName)) {
                    trailsList.add(new GameTrail(trailName));
                }
            } catch (Exception e) {
                Utils.getUtils().log(true, StringDecoder.decode("", -1243286429)+e.getMessage());
            }
        }
        Utils.getUtils().log(true, StringDecoder.decode("", -1777708613)+trailsList.size());
    }
    /**
     * Linear scan that returns the first trail whose name equals the argument exactly, or null if
     * none does.
     */
    public GameTrail getByName(String name){
        for (int id = 0; id < trailsList.size(); id++) {
            if (trailsList.get(id).getName().equals(name)) {
                return trailsList.get(id);
            }
        }
        return null;
    }
    public boolean register(String name){
        try {
            if(!TrailsController.getController().isValid(name)){
                return false;
            }
            trailsList.add(new GameTrail(name));
            return true;
        } catch (Exception e) {
            Utils.getUtils().log(true,StringDecoder.decode("", 1020497281)+e.getMessage());
            return false;
        }
    }

    public boolean unregister(String name){
        // Removes the trail only when its name is still a key in the trails settings, and returns
        // false in that case; when the key is absent, nothing is removed and the result is true.
        if(Settings.getTrails().isSet(name)){
            trailsList.remove(getByName(name));
            return false;
        }
        return true;
    }

    /**
     * Returns the field itself, so callers' changes alter the manager's list.
     */
    public List<GameTrail> getTrailsList() {
        return trailsList;
    }
}

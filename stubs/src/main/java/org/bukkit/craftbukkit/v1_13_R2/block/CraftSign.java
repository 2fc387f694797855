// Stand-in for CraftBukkit's CraftSign: four lines of text
package org.bukkit.craftbukkit.v1_13_R2.block;

import java.util.Arrays;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;

public class CraftSign extends CraftBlockState implements Sign {
    private String[] lines = {"", "", "", ""};

    CraftSign(World world, int x, int y, int z, Material type) { super(world, x, y, z, type); }

    public String getLine(int index) { return lines[index]; }
    public void setLine(int index, String line) { lines[index] = line; }

    @Override
    public CraftSign copy() {
        CraftSign s = (CraftSign) super.copy();
        s.lines = lines.clone();
        return s;
    }

    @Override
    protected void saveTo(Map<String, Object> m) {
        m.put("type", type.name());
        m.put("data", data);
        m.put("lines", Arrays.asList(lines));
    }
}

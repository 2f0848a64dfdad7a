package app.screen;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;

import app.renderer.registry.ItemRendererRegistry;

/**
 * Registers item renderers by delegating construction and getTypeIds to ItemRendererRegistry. The
 * no-argument constructor leaves the superclass with its default state.
 */
public class IdListFactory extends ItemRendererRegistry {
    public IdListFactory() {
    }

    public IdListFactory(Category category, CompanyArea companyArea) {
        super(category, companyArea);
    }

    @Override
    public ArrayList<Integer> getTypeIds() {
        return super.getTypeIds();
    }
}

/*
 * Hosts a company-area fragment for the area passed in the launch intent, under a toolbar with a
 * translated title and a back arrow tinted in the primary color. onCreate sets up the toolbar,
 * reads the area and adds the fragment to the container. onResume tints and sets the back arrow
 * again each time the screen returns.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.binding.GenericContainerBinding;
import app.companyarea.CompanyAreaFragment;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

/**
 * Actividad para mostrar la información de la sección.
 */
public class SettingsGroupActivity extends BaseActivity {

	// Datos
	private CompanyArea area;
	private GenericContainerBinding binding;

	/**
	 * Método para configurar la barra superior de la aplicación.
	 */
	private void setupToolbar()
	{
		// The toolbar must be set as the action bar before getSupportActionBar can return it.
		setSupportActionBar(binding.toolbar);
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Configuración del título
			actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689452186294996286L)));

			// Configuración del drawable
			Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
			drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
			actionBar.setHomeAsUpIndicator(drawable);

			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// Zero elevation removes the action bar shadow.
			actionBar.setElevation(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = GenericContainerBinding.inflate(getLayoutInflater());
		setContentView(binding.getRootView());

		setupToolbar();

		// Null if the extra is missing; it is passed to the fragment as it is.
		this.area = (CompanyArea) getIntent().getSerializableExtra(StringDecoder.decode(1689452207769832766L));

		// Publicamos el fragment
		// The fragment is added only on the first onCreate; after a recreate it is restored.
		if (savedInstanceState == null) {
			// The second argument is always null here.
			CompanyAreaFragment fragment = CompanyAreaFragment.newInstance(area, null);
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.container, fragment)
					.commit();
		}
	}

	@Override
	public void onResume(){
		super.onResume();

		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Configuración del drawable
			Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
			drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
			actionBar.setHomeAsUpIndicator(drawable);
		}
	}
}

/*
 * Shows the home screen as a two-column grid of eight tiles and routes each tap by position. Tiles
 * 0 to 3 and tile 7 put a WebpagesFragment, built with a page address and a title, into the
 * activity's mContainer, and tiles 4 to 6 start activities. When its view is created, the fragment
 * also stores itself in DashboardActivity's static home field, as WebpagesFragment does, so that
 * field holds whichever of the two last built its view.
 */
package com.dalverel.bu.k_u.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalverel.bu.k_u.AnudeshActivity;
import com.dalverel.bu.k_u.DashboardActivity;
import com.dalverel.bu.k_u.LoginActivity;
import com.dalverel.bu.k_u.ParveshakLogin;
import com.dalverel.bu.k_u.R;
import com.dalverel.bu.k_u.adapter.GridAdapter;
import com.dalverel.bu.k_u.util.ItemClickSupport;

import java.util.ArrayList;

public class DashboardFragment extends Fragment {

    /**
     * These three arrays are parallel and must stay eight entries long and in the same order.
     * GridAdapter pairs icon, background and label by index, and the click switch below assumes
     * the same positions.
     */
    int[] arrGridIcon = { R.drawable.depatmentfront, R.drawable.planfront, R.drawable.activitiesfrnt, R.drawable.contactfrnt, R.drawable.login, R.drawable.insfront , R.drawable.loginfrntr, R.drawable.website};
    int[] arrGridback = { R.drawable.instback, R.drawable.planback, R.drawable.activityback, R.drawable.contactback, R.drawable.loginback, R.drawable.insback,  R.drawable.admin , R.drawable.webback};
    String[] arrGridText = {"संस्थान के बारे में","योजनाएँ","वार्षिक गतिविधियाँ", "सम्पर्क सूत्र", "लॉगिन", "अनुदेश", "पर्यवेक्षक", "वेबसाइट"};

    RecyclerView rvGridView;
    DashboardActivity mactivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard,container,false);
        rvGridView = (RecyclerView)rootView.findViewById(R.id._RecyclerGrid);


        // Set before any tap can happen. It is replaced whenever a WebpagesFragment builds its
        // view.
        DashboardActivity.home = this;
        mactivity = (DashboardActivity) getActivity();

        rvGridView.setHasFixedSize(true);
        // Two columns lay the eight tiles out in four rows, filled left to right, so positions 0
        // and 1 form the first row.
        rvGridView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        rvGridView.setAdapter(new GridAdapter(arrGridIcon,arrGridText,arrGridback));

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("होम");
        arrayList.add("संस्थान के बारे में");
        arrayList.add("योजनाएँ");
        arrayList.add("वार्षिक गतिविधियाँ");
        arrayList.add("सम्पर्क सूत्र");
        arrayList.add("लॉगिन");
        arrayList.add("अनुदेश");


        ItemClickSupport.addTo(rvGridView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener()
                {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v)
                    {

                        // Positions follow arrGridText, so reordering those arrays without
                        // changing these cases sends a tile to the wrong destination. Any position
                        // without a case does nothing.
                        switch (position){
                            case 0:
                                fragmentWebPages("http://portal.example/hi/marticle/introduction", "संस्थान के बारे में");
                                break;
                            case 1:
                                fragmentWebPages("http://portal.example/hi/marticle/award-scheme","योजनाएँ");
                                break;
                            case 2:
                                fragmentWebPages("http://portal.example/hi/marticle/training-scheme","वार्षिक गतिविधियाँ");
                                break;
                            case 3:
                                fragmentWebPages("http://portal.example/hi/marticle/contact","सम्पर्क सूत्र");
                                break;
                            // Cases 4 to 6 start a new activity on top of the dashboard instead of
                            // replacing a fragment.
                            case 4:
                                Intent intent = new Intent(getActivity(),LoginActivity.class);
                                startActivity(intent);
                                break;
                            case 5:
                                Intent intent1 = new Intent(getActivity(),AnudeshActivity.class);
                                startActivity(intent1);
                                break;
                            case 6:
                                Intent intent2 = new Intent(getActivity(), ParveshakLogin.class);
                                startActivity(intent2);
                                break;
                            case 7:
                                fragmentWebPages("http://portal.example/hi","वेबसाइट");
                                break;
                        }

                    }
                });

        return rootView;
    }



    /**
     * Replaces whatever is in mContainer with a new WebpagesFragment that slides in from the
     * right. The transaction is not added to the back stack, so popping the fragment back stack
     * does not return to the grid.
     */
    void fragmentWebPages(String getUrl, String titlefragment){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new WebpagesFragment(getUrl,titlefragment,getActivity());
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left);
        fragmentTransaction.replace(R.id.mContainer,fragment);
        fragmentTransaction.commit();
    }

    public DashboardActivity getMactivity() {
        mactivity.onBackPressed();
        return mactivity;
    }
}

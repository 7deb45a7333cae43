/*
 * Shows a list of GetLayoutBean extra-data entries as rows with a title, a subtitle and a play
 * icon, and keeps each row's look in its entry's btnStatus: 0 plain, 1 focused, 2 playing, 3
 * playing and focused. Focus changes, clicks and nextPlayChangeStyle move those statuses, and
 * changeStyle turns a status into icon and text colors. Clicks and nextPlayChangeStyle reset all
 * rows, request rebinds and set isNeedRestore so the following binds redraw from status; the next
 * focus change clears that flag. playingItemPosition marks one row as playing the first time that
 * row is bound.
 */
package com.symemex.jiecheng.index.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendarel.bean.GetLayoutBean;
import com.symemex.jiecheng.R;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * d1中content适配器
 */
public class D1ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final String TAG = "D1ContentAdapter";
    /**
     * When true, binding a row also redraws it from its btnStatus. It is set after a click or
     * nextPlayChangeStyle and cleared by any focus change.
     */
    private boolean isNeedRestore;


    /**
     * Replaced by the constructor argument, so it can end up null; getItemCount and initBtnStatus
     * both check for that.
     */
    private List<GetLayoutBean.DataBean.ExtraDataBean> extraDataBeanList = new ArrayList<>();
    /**
     * GIF data URI that changeStyle loads into the play icon for status 3 (playing and focused).
     */
    private String imgUrl = "data:image/gif;base64,R0lGODlhHgAeAJEDAB8fHyEhISAgIAAAACH/C05FVFNDQVBFMi4wAwEAAAAh/wtYTVAgRGF0YVhNUDw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTQ4IDc5LjE2NDAzNiwgMjAxOS8wOC8xMy0wMTowNjo1NyAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIDIxLjAgKE1hY2ludG9zaCkiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6NjZERTExRjI1ODM4MTFFQkJENEE5NDI3RUFGMEI0NUYiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6NjZERTExRjM1ODM4MTFFQkJENEE5NDI3RUFGMEI0NUYiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDo2NkRFMTFGMDU4MzgxMUVCQkQ0QTk0MjdFQUYwQjQ1RiIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDo2NkRFMTFGMTU4MzgxMUVCQkQ0QTk0MjdFQUYwQjQ1RiIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PgH//v38+/r5+Pf29fTz8vHw7+7t7Ovq6ejn5uXk4+Lh4N/e3dzb2tnY19bV1NPS0dDPzs3My8rJyMfGxcTDwsHAv769vLu6ubi3trW0s7KxsK+urayrqqmop6alpKOioaCfnp2cm5qZmJeWlZSTkpGQj46NjIuKiYiHhoWEg4KBgH9+fXx7enl4d3Z1dHNycXBvbm1sa2ppaGdmZWRjYmFgX15dXFtaWVhXVlVUU1JRUE9OTUxLSklIR0ZFRENCQUA/Pj08Ozo5ODc2NTQzMjEwLy4tLCsqKSgnJiUkIyIhIB8eHRwbGhkYFxYVFBMSERAPDg0MCwoJCAcGBQQDAgEAACH5BAkEAAMALAAAAAAeAB4AAAJUnI+py+0Po5y0TmGd2Jlt3ClfKHIkMkqAADRp9JYgbC7xc6M1lB9vbwAOfruEkDiTuWrHom7WhLJ8TCdVir0us8Fq0ujVdr9P8TDsQZ+5p7b73S4AACH5BAkEAAMALAAAAAAeAB4AAAJSnI+py+0Po5y0TmGd2Jlt3ClfKHIkMl6aGaWLC8GJvIIvG+MzSx+94foNhEEdyujjIYE421Dp3NmK0+Wzik1Gj1lm9/alNsRe7RhqLp/W7Da7AAAh+QQJBAADACwAAAAAHgAeAAACVJyPqcvtD6OctNrLBGZAgK0IIpiIGnmY1JmNktqyELzQs1vjdomHes+TBVNAxM74EyJZogCRWXxKDbTjdFBNNrLQ7lZLBee8YfL4yv2a06i2+70pAAAh+QQJBAADACwAAAAAHgAeAAACT5yPqcvtD6OctNqLrchLeJ54G3iIZPlJJrNGrfIGzhumA43g6HjbsO0B7IYsoJGnM7SWxwYT2SxCp8ROtEeVVp/OK1er9PpqWWz1hE6rJwUAIfkECQQAAwAsAAAAAB4AHgAAAk+cj6nL7Q+jnLTai7PevIrfGZ8QDuNxMqkJACgowstKy6tSk7FuyrgN5N0SuZfQRwwalyrljjlz9o68HxU6RBSf3Oi1m8VKw+AxsoROqxMFACH5BAkEAAMALAAAAAAeAB4AAAJOnI+py+0Po5y02ouz3kpwJISfEXpMOaGHSYqSOsBw58a1XNMsvucJv7r5QMKesQFsHU/F4HKRtD11zqoS2bxqoVmplfuMUrfikfmMdhQAACH5BAkEAAMALAAAAAAeAB4AAAJQnI+py+0Po5y02oufECCrLXgJKCIkc0bpt03r2EqvGat1Oh/4zYdorwP+fIMdMWcwBo81FvO5bCiTwsW0WHVGqdDhFtu1Vq9a7hdZSqvXkgIAIfkECQQAAwAsAAAAAB4AHgAAAlecj6nL7Q+jnLTai58QIKvdecgmiOPWkJPKsJH7oRKc0Elwlodu2Ls8cAmBMd7QSKwBjz9esQntJXPR4HJaZUqdSqS3+txmseKy9du6os8p9ZhrisvnlQIAIfkECQQAAwAsAAAAAB4AHgAAAk6cj6nL7Q+jnLTai6HIS3ieeBt4iI0pod2XsusYqYocujRyl/YO54YK5J2EP+JL1zPOjEHYMglFDqNF6rEqxTKa2YHPy1TWrFyS+YzOFAAAIfkECQQAAwAsAAAAAB4AHgAAAlGcj6nL7Q+jnLTai3MWWonfIR/XkNJYggxqsIvrqQOc0KJsH3mLy7H50/VMu9lQSPTVjrwkcOlESldMY5R6tU5fVVfR21XesuDneFsOqddsTQEAIfkECQQAAwAsAAAAAB4AHgAAAlOcj6nL7Q+jnLTai7PePIl/fEImhmAzoudQMoAAqCm7Ku1y33btrXo/281+CKJpyCsmj0xDbun0SZFBYJNGlV2fVWU2+sVNt1AsOSw8XzvstntSAAAh+QQJBAADACwAAAAAHgAeAAACWJyPqcvtD6OctNqLExAgKwF6CSiICGkeqOqtg6sEQtC48Bgydr7cJ+9T8T7AIa6kKyJ7xt8yaIC+lLWm8MnbdKJWLvZ7rYK94eR4eiaed0t1Gf1Oyef0SQEAIfkECQQAAwAsAAAAAB4AHgAAAlKcj6nL7Q+jnLQeYZ3YmW3cKV8ociQynpepDmn7viW4xOzc2DTusXLyQ/luQKKQFlztikijMjdcHqHNHWDaqz4NSW5063J6tWMwL0xGt9bstqUAACH5BAkEAAMALAAAAAAeAB4AAAJVnI+py+0Po5y02iluE1wvnnkJKI5deZAT4KhG0J6f7Cq1GQ43sqe0bAPifLlgcWjoJYW837H5JEoZSp1zw5xac65q97qMhrVf8ZYMnnHTVZT7DY8UAAAh+QQJBAADACwAAAAAHgAeAAACVZyPqcvtD6OctNqLs9aib9QJEyAATTihjDqwipuwMOitdXu/eXzPh2+Q7WgiWxF31CV5RyDy1Bv+pMFo0wq9aqdLIvdb7YKf4bFyLBSX1+T25w2PXwoAIfkECQQAAwAsAAAAAB4AHgAAAlOcj6nL7Q+jnLTai7PeVXh+eEITCMEkNqmxLq3SvomMxB9Dh/eQszu86/F+syCxdtSNfMthU2h7GptAqVWpmmKZ2Sv369KCoWLnNuw1g0HstntSAAAh+QQJBAADACwAAAAAHgAeAAACVZyPqcvtD6OctNqL8xFaAQF0iECKWzmFDclJX7uwDjzIjB2jta7gve5LBEdAntBIhOGWyJOy+KQdo87qDWrdSZNZ5raLNQzBVHHTXNZmf2mv6Q2PWwoAIfkECQQAAwAsAAAAAB4AHgAAAlecj6nL7Q+jnLTaG4XGCwjAKZoQJmOJnJIWNGr2uds6Ly90m7Wd7uSR6/0GLw/IEATWXsydbtiEOoVKqVV2RS6n1a42a9uCk18vUYw1R9Pl9nmIisvnlwIAIfkECQQAAwAsAAAAAB4AHgAAAlCcj6nL7Q+jnLTaI24TXC+eeQkojl2JnREAhJ8KccAGPyRzR/leO7ybi6l+NODw6FIQDcuX8ZlKmqBMZDGKrUoRzabSqs06xd4pGYxKq9eaAgAh+QQJBAADACwAAAAAHgAeAAACUZyPqcvtD6OctNorAWaib9UJXxKOSGkaqCSep8fCw7pCtFw/dzvLC9/j7RpDFc5HOgqVRKZxCUxCD8WfM0hFvqbPbHTrDXc51yqofE2p1+xJAQAh+QQJBAADACwAAAAAHgAeAAACUZyPqcvtD6OctNqLs35iJyAA3iGUWdkZ6Gmq7bW6aVSKMvku8xDzb6/oCX+5xHB2bCRvTB0R+VRGm0Dj1AfdWbM4LmOJ7Uq94WbwCh6p1+xJAQAh+QQJBAADACwAAAAAHgAeAAACTpyPqcvtD6OctNqLs95PeH54AjJmYvhhp7FebasAAtC86QIndonfO8pT/Fi+m7DIG/aSSGCtSWQGddCB8ih1Rp/ZrXeptVax4SvojE5LCgAh+QQFBAADACwAAAAAHgAeAAACUpyPqcvtD6OctNqLq9hZAQF0ySaICGke6FQ2a/QqbzxyzGwv9Jnvai7rAWstnbAYLOKUQx7z+UMSo1SDz3qsDq7bLBZ683bBRvLSJT6n1ux2pQAAOw==";
    /**
     * GIF data URI that changeStyle loads into the play icon for status 2 (playing without focus).
     */
    private String imgFocus = "data:image/gif;base64,R0lGODlhHgAeALMIAFzA/1vB/1rA/1u//1rB/1y//1zB/1vA/wAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACH/C05FVFNDQVBFMi4wAwEAAAAh/wtYTVAgRGF0YVhNUDw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTQ4IDc5LjE2NDAzNiwgMjAxOS8wOC8xMy0wMTowNjo1NyAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIDIxLjAgKE1hY2ludG9zaCkiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6RUQ3RDQzQUQ1ODVBMTFFQkJENEE5NDI3RUFGMEI0NUYiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6RUQ3RDQzQUU1ODVBMTFFQkJENEE5NDI3RUFGMEI0NUYiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDo2NkRFMTFGNDU4MzgxMUVCQkQ0QTk0MjdFQUYwQjQ1RiIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpFRDdENDNBQzU4NUExMUVCQkQ0QTk0MjdFQUYwQjQ1RiIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PgH//v38+/r5+Pf29fTz8vHw7+7t7Ovq6ejn5uXk4+Lh4N/e3dzb2tnY19bV1NPS0dDPzs3My8rJyMfGxcTDwsHAv769vLu6ubi3trW0s7KxsK+urayrqqmop6alpKOioaCfnp2cm5qZmJeWlZSTkpGQj46NjIuKiYiHhoWEg4KBgH9+fXx7enl4d3Z1dHNycXBvbm1sa2ppaGdmZWRjYmFgX15dXFtaWVhXVlVUU1JRUE9OTUxLSklIR0ZFRENCQUA/Pj08Ozo5ODc2NTQzMjEwLy4tLCsqKSgnJiUkIyIhIB8eHRwbGhkYFxYVFBMSERAPDg0MCwoJCAcGBQQDAgEAACH5BAkEAAgALAAAAAAeAB4AAARYEMlJq7046827/2D4AaJ2nCV2Hum1ttYLU3JHHERWc3vVmyhVsPObFIUspHEYY/qGR0S0NnXSoNZl0oXdNrfUrk4sCXufYLI0W1abx+m4Fj5vy2f4vD4fAQAh+QQJBAAIACwAAAAAHgAeAAAEVRDJSau9OOvNu/9g+Amidpwldh7ptbbWC1Oyx2Y1l1e7iaq/Tm8yBN5cwSJCWWMGY8knT0qLHqHXrBW3lTSpxO5SjA0fv9fpWexcu83ct5c8q9vvsAgAIfkECQQACAAsAAAAAB4AHgAABFYQyUmrvTjrzbv/YCiO2EGWh3lWqbpO7UvFH6DRHW7pGz+nHx8MKAkcAhmhBKdENJnEyzM6dUGt0R11i3Vpu0MwSuzkJs1LtFR9PZPb47A87ZXZ73hRBAAh+QQJBAAIACwAAAAAHgAeAAAEXRDJSau9OOvNu/9gKI6kWJSXcAhodbwt9R7xNH9Ant0ef/kIggbogkmIMuNPibQpASsn7ai0+K7ManGKwHKb1G9WzLWOpWiMN93VJslscBseZpvpc/s2fq75/4AhEQAh+QQJBAAIACwAAAAAHgAeAAAEUxDJSau9OOvNu/9gKI5kaZ5oeKyptB4t8k7BEWSzy+owj+8yYC7YuwyPQqAFWWT+mklocRmdODFXolVZyWap0m0YW/WZjWXtGSxur7vpb2xOr1siACH5BAkEAAgALAAAAAAeAB4AAARWEMlJq7046827/2AojmRpnpaAUke7Su2RxR89Bazr2QjPWz5dT/irBGUwohCoRA6dxRy0OYlWqcmpk6m9djFHrxiMfY4v4eyZe06jy262em5+2e/4TgQAIfkECQQACAAsAAAAAB4AHgAABFUQyUmrvTjrzbv/YCiO5HYcQmmdh1qxLgVjc1ev53e/ubfLPVuw9psQh8gWLWlkLpWII7QokTanQRx2e81Yq87LNxrWdsHc55mcFofHZvSaGqvb754IACH5BAkEAAgALAAAAAAeAB4AAARZEMlJq7046827/2AojuR2nKV1Hmm1ttSLyR2top7t4jV/s5lBzAeU6IZFmtK3S/KWxd8EOmUiq85shmp8WrHgrnbmHSOO4XM5LRWn0e642tyev7+wvH7/iQAAIfkECQQACAAsAAAAAB4AHgAABFMQyUmrvTjrzbv/YCiOJHeU16GilXqyk5vJHp2uNX6/nW35LR2QMowJj7yixMZEzpxL6M6YlP6kTd61yqU+u1HwNOwlY7JlhFKNtQbFaJh8Ti9FAAAh+QQJBAAIACwAAAAAHgAeAAAEWhDJSau9OOvNu/9gKI5kWR6mdawptaIZAL4ZjQVHMNkXr7ISX0XoAiKIO+MPdlQOnUUmbwpNSo1U5tLKDVa913C3hy2LMdkxEqw219zsOPncpG/l6ZZ+zy9FAAAh+QQJBAAIACwAAAAAHgAeAAAEWRDJSau9OOvNu/9gKI5kaZ5odawTcADlekyyNme1lF+7tfcqFuYn5BV9RSBFSUsegzdjlKl7Lp1TLE5bzUaR3mZ4yEUQv1Cxursdm8vg9dsdZ9vnqbx+L4oAACH5BAkEAAgALAAAAAAeAB4AAARbEMlJq7046827/2AojmR1nKV1HqmJttMKx680pLKUXwNwY7udqjZk6Ygu4yWIpAiTNGUxw5RCgbWnsxntYq1b5U5wEHiX2bSYe1y7z9P2WTtXw6+I6n3G7/s7EQAh+QQJBAAIACwAAAAAHgAeAAAEWBDJSau9OOvNu/9gOAGidpwldh7ptbbWC1PyLNU2Ptc6jao/RG8yvAWLwmDsqKwgeU0fCzhNVpdXJzMrzUC5xGi4ihN0qeO0EbxWW91Y99e7lYtt+Lz+EwEAIfkECQQACAAsAAAAAB4AHgAABFkQyUmrvTjrzbv/YCh+xZgdqHmhh2qxbgXH0+y1ZzoFmv3qCJ8M+MMFiUNjsYakCJ3AJ1OZnOaoUKNUsj1qm1aMrUuOmr/YsFddRrPB3PM7HXfX1bS8fj+KAAAh+QQJBAAIACwAAAAAHgAeAAAEWRDJSau9OOvNu/9gKI5kaZpHelLp8R2Ai7WvOtuIgFv0LSO9S5CHG1aMrOLuuEz+kBOoJCgFNqPKH1HLfF6nX6t3jOU6y2iwOS1mV6lZ9tYd99HJq7x+X4oAACH5BAkEAAgALAAAAAAeAB4AAARaEMlJq7046827/2AojmRpnuGhopN6ZMERfG5WS/eVW/le+ZTeCgNsDRFF3JF3TCKXvyY0ODW+lFdEwDDD2qRZYZYZBlu/5fSZaPa6de2nmj2Xr+F1MWvP74siACH5BAkEAAgALAAAAAAeAB4AAARUEMlJq7046827/2AojmQ5HaZ1rCm1oq30gjA2e/eV6y5r+zrgrjLs1YonoEqoJDaNySOztpRao5mcdprlyrzB61ccxo7N5bMagVxvyVX0O0av20URACH5BAkEAAgALAAAAAAeAB4AAARaEMlJq7046827/2Aojh1wAOR1rKm1Hm31xtTsDceQ2R3vsh6fDNgj/mAZQc1YWCJVRJ7UOHxOrVTn5LrNdrHg7y5KDmO4EjTUjFAfxenymO2uwttymn7PT0UAACH5BAkEAAgALAAAAAAeAB4AAARaEMlJq7046827/2AoTsCYHah5oYdqsW4Fx9PcCUdwpp798h2fDMixGYmbY0si1ChrSMqTCWxCl4hpNnrtUrHWr3cL5orP5PGvzFYP2+hwOl41z+9amn7PH0UAACH5BAkEAAgALAAAAAAeAB4AAARbEMlJq7046827/2Aojt5BYkd6Wqm5Uu0Lq7IUf+4UzDl3I4ADYPLz0RC/4iZ5VFYGPGLzyJrmmL0KVnqlaq3cMApsI1+25W42mhYjvey32l2dt+9nM7rG7/tBEQAh+QQJBAAIACwAAAAAHgAeAAAEUxDJSau9OOvNu/9gKI5kaW7AWR2sOrFHCb8tOUv3mOdcUCO73yVACcZwwtXPSDtemEgnTyldWp0WKPCa0Wqz3GizG95WsdSxeP0sf9Pst2tOr3ciACH5BAkEAAgALAAAAAAeAB4AAARWEMlJq7046827/2AojmRpntuhopN6UIDptis5S/eY55ZwCJld7cKrCF+YIw2JKFKUuKFzSY0yp9ZqUzq0QLfXrpEbLgfJWiw4jU6211m3OQ5n2e94UAQAIfkEBQQACAAsAAAAAB4AHgAABFIQyUmrvTjrzbv/YCiOZHicpXUeabW21AtLsjdoNZe7KN1fu9gvOCH6WMeMEVFbOoc/FRTJnCqtySwQW6U+vdxvMRzlgc9jqhStFbe5s7h8/okAADs=";
    /**
     * One-shot marker: the row at this position is drawn as playing when it is bound, and the
     * value then drops to -1.
     */
    private int playingItemPosition = 0;//默认播放的节目改变显示为播放节目；


    /**
     * Keeps the caller's list itself rather than a copy, so status changes made here are visible
     * through the caller's reference and getExtraDataBeanList.
     */
    public D1ContentAdapter(List<GetLayoutBean.DataBean.ExtraDataBean> extraDataBeanList) {
        this.extraDataBeanList = extraDataBeanList;
        // Clears any status already stored on the entries so every row starts plain.
        initBtnStatus();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_d1_list_content, parent, false);
        return new D1ContentViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns D1ContentViewHolder.
        D1ContentViewHolder d1ContentViewHolder = (D1ContentViewHolder) holder;
        bindFloorData(position, d1ContentViewHolder);
        // Listeners are set again on every bind so their lambdas capture the position of this
        // bind.
        setFocusChangeListener(d1ContentViewHolder, position);
        setClickListener(position, d1ContentViewHolder);
        // Tags each row with its position, for example "item_4" for position 4.
        holder.itemView.setTag("item_" + position);
    }

    /**
     * Sets the title from getName and the subtitle from getTitle, then applies the status style
     * when a restore is pending or the row is the one-shot playing row.
     */
    private String bindFloorData(int position, D1ContentViewHolder d1ContentViewHolder) {
        try {
            LogUtils.d("绑定数据 position=" + position);
            d1ContentViewHolder.mTvTitleName.setText(extraDataBeanList.get(position).getName());
            d1ContentViewHolder.mTvSubTitle.setText(extraDataBeanList.get(position).getTitle());
            // Only after a click or nextPlayChangeStyle; in other binds the icon and colors are
            // left as the holder already has them.
            if (isNeedRestore){
                LogUtils.d("还原样式 position=" + position);
                changeStyle(d1ContentViewHolder ,position);
            }
            // With the default playingItemPosition of 0, the first bind of row 0 sets its status
            // to 2 and shows the playing icon and colors.
            if (position == playingItemPosition){
                LogUtils.d("默认播放节目，显示播放节目样式："+playingItemPosition);
                extraDataBeanList.get(position).setBtnStatus(2);
                changeStyle(d1ContentViewHolder ,position);
                // Consumed here so later rebinds of the same row do not force it back to playing;
                // setPlayingItemPosition arms it again.
                playingItemPosition = -1;
            }
        } catch (Exception e) {
            LogUtils.e("wcg, D1 e: " + e.getMessage());
        }
        // Always returns null; onBindViewHolder ignores the result.
        return null;
    }

    private void setFocusChangeListener(D1ContentViewHolder holder, int position) {
        // Focus moves the status between its focused and unfocused forms and redraws the row
        // through changeStyle.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Any focus change ends the restore phase, so later binds no longer redraw from
            // status.
            isNeedRestore = false;
            if (hasFocus) {
                // The marquee only scrolls while the TextView is selected, so selection and
                // ellipsize are switched together.
                holder.mTvSubTitle.setSelected(true);  //支持跑马灯效果
                holder.mTvSubTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                LogUtils.d("d1 contentItem 获取焦点 position=" + position);
                // On gaining focus, 0 becomes 1 and 2 becomes 3; a row already at 1 or 3 keeps its
                // status.
                if (extraDataBeanList.get(position).getBtnStatus() == 0) {//不显示图标
                    extraDataBeanList.get(position).setBtnStatus(1);//获取焦点样式
                } else if (extraDataBeanList.get(position).getBtnStatus() == 2){//显示播放图标
                    extraDataBeanList.get(position).setBtnStatus(3);//显示播放和获取焦点图标
                }
            } else {
                LogUtils.d("d1 contentItem 失去焦点 position=" + position);
                holder.mTvSubTitle.setSelected(false);
                // On losing focus the subtitle is cut with an ellipsis at the end instead of
                // scrolling.
                holder.mTvSubTitle.setEllipsize(TextUtils.TruncateAt.END);
                // On losing focus, 3 falls back to 2 so the playing row keeps its playing look;
                // every other status, including 2, becomes 0.
                if (extraDataBeanList.get(position).getBtnStatus() == 3) {//显示播放和获取焦点图标
                    extraDataBeanList.get(position).setBtnStatus(2);//显示播放中节目图标
                } else{
                    extraDataBeanList.get(position).setBtnStatus(0);//不显示图标
                }
            }
            // Applied directly to the holder so the change shows at once without a rebind.
            changeStyle(holder,position);
        });
    }

    /**
     * Maps the row's btnStatus to icon visibility, icon image and title and subtitle colors.
     * Statuses 1 and 3 share the focus colors and 0 uses the plain colors; only 2 and 3 show the
     * icon.
     */
    public void changeStyle(D1ContentViewHolder holder,int position){
        TextView mTvTitleName = holder.mTvTitleName;
        TextView mTvSubTitle = holder.mTvSubTitle;
        PkSimpleDraweeView mIvPlayIc = holder.mIvPlayIc;
        // A status outside 0 to 3 leaves the row's views as they are.
        int btnStatus = extraDataBeanList.get(position).getBtnStatus();
        if (btnStatus == 0){
            LogUtils.d("不显示图标NORMAL "+" position=" +position);
            mIvPlayIc.setVisibility(View.GONE);
            // An empty URI clears the icon as well as hiding it, so a later show does not briefly
            // display the old image.
            mIvPlayIc.setImageURI("");
            mTvTitleName.setTextColor(mIvPlayIc.getContext().getResources().getColor(R.color.white));
            mTvSubTitle.setTextColor(mIvPlayIc.getContext().getResources().getColor(R.color.index_nav_text_nor));
        } else if (btnStatus == 2){
            LogUtils.d("显示播放图标PLAYING "+" position=" +position);
            mIvPlayIc.setImageURI(imgFocus);
            mIvPlayIc.setVisibility(View.VISIBLE);
            mTvTitleName.setTextColor(mIvPlayIc.getContext().getResources().getColor(R.color.floor_D1_color));
            mTvSubTitle.setTextColor(mIvPlayIc.getContext().getResources().getColor(R.color.floor_D1_color));
        }else if (btnStatus == 1){
            LogUtils.d("不显示图标FOCUSED "+" position=" +position);
            mIvPlayIc.setVisibility(View.GONE);
            mIvPlayIc.setImageURI("");
            mTvTitleName.setTextColor(mTvTitleName.getContext().getResources().getColor(R.color.index_top_text_focus));
            mTvSubTitle.setTextColor(mTvSubTitle.getContext().getResources().getColor(R.color.index_top_text_focus_second));
        }else if (btnStatus == 3){
            LogUtils.d("显示播放和获取焦点图标"+" position=" +position);
            mIvPlayIc.setImageURI(imgUrl);
            mIvPlayIc.setVisibility(View.VISIBLE);
            mTvTitleName.setTextColor(mTvTitleName.getContext().getResources().getColor(R.color.index_top_text_focus));
            mTvSubTitle.setTextColor(mTvSubTitle.getContext().getResources().getColor(R.color.index_top_text_focus_second));
        }
    }

    private void setClickListener(int position, D1ContentViewHolder holder) {
        // A click makes the tapped row the only one marked as playing and then reports its
        // position to the registered listener.
        holder.itemView.setOnClickListener(v -> {
            LogUtils.d("点击OK键，切换节目 position=" + position);
            // Sets every status to 0 first, so the row that played before loses its mark.
            initBtnStatus();
            if (getItemCount() > 0) {
                // Every other row is rebound. Example with five rows and a click on row 2: rows 0,
                // 1, 3 and 4 are notified and redrawn plain because isNeedRestore is true.
                for (int i = 0; i < getItemCount(); i++) {
                    if (i != position){
                        notifyItemChanged(i);
                    }
                }
                // Set after the notify calls, but the rebinds run later, so they still see the
                // flag as true.
                isNeedRestore = true;
            }
            // The clicked row has focus, so it gets 3 and is styled at once; it is not notified
            // and keeps its holder as is.
            extraDataBeanList.get(position).setBtnStatus(3);//显示播放和获取焦点图标
            changeStyle(holder,position);
            // The listener is called after the styling, with the position captured when the row
            // was bound.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Does nothing on a null or empty list.
     */
    private void initBtnStatus(){
        if (extraDataBeanList != null && extraDataBeanList.size() > 0) {
            for (int i = 0; i <extraDataBeanList.size(); i++) {
                extraDataBeanList.get(i).setBtnStatus(0);//不显示图标
            }
        }
    }

    /**
     * 调用下一个，显示播放节目样式
     */
    public void nextPlayChangeStyle(int position){
        // A position at or past the list size is ignored and no row changes.
        if (extraDataBeanList != null && position < extraDataBeanList.size()){
            initBtnStatus();
            // The new row gets 2 (playing without focus); if it later gains focus the listener
            // turns it into 3.
            extraDataBeanList.get(position).setBtnStatus(2);
            if (getItemCount() > 0) {
                // All rows are rebound, including the new one, and isNeedRestore makes each bind
                // redraw from the statuses set above.
                for (int i = 0; i <getItemCount(); i++) {
                    notifyItemChanged(i);
                }
                isNeedRestore = true;
            }
        }
    }

    /**
     * The value is used when the row at this position is next bound, and then reset to -1.
     */
    public void setPlayingItemPosition(int position) {
        this.playingItemPosition = position;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    /**
     * Holds the child views of one row; the adapter's methods read the icon, title and subtitle
     * from it.
     */
    public static class D1ContentViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRlD1ContentItem;
        PkSimpleDraweeView mIvPlayIc;
        TextView mTvTitleName;
        TextView mTvSubTitle;
        private final PkSimpleDraweeView mIvVip;

        /**
         * Looks up the child views by id in the inflated item_d1_list_content layout.
         */
        public D1ContentViewHolder(View v) {
            super(v);
            mRlD1ContentItem = v.findViewById(R.id.id_rl_d1_contentItem);
            mIvPlayIc = v.findViewById(R.id.id_iv_playIc);
            mTvTitleName = v.findViewById(R.id.id_tv_title);
            mTvSubTitle = v.findViewById(R.id.id_tv_subTitle);
            mIvVip = v.findViewById(R.id.id_iv_vip);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (extraDataBeanList != null) {
            return extraDataBeanList.size();
        }
        return 0;
    }

    /**
     * Returns the same list the adapter works on, with its current btnStatus values.
     */
    public List<GetLayoutBean.DataBean.ExtraDataBean> getExtraDataBeanList() {
        return extraDataBeanList;
    }

    /**
     * Null until setOnItemClickListener is called; clicks still restyle rows without it.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. RecyclerView only reuses a holder for a row of the
        // same type, so the holder of row 3 is only ever bound to row 3 again.
        return position;
    }
}

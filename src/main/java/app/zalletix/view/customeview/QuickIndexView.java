/*
 * Draws the letters A to Z as a vertical index strip and reports the letter under the finger while
 * it is pressed or dragged. onMeasure splits the height into rows, and onDraw draws each letter
 * centred in its row, with the touched one larger and dark. onTouchEvent maps the touch Y to a
 * row, stores it in index and calls OnIndexChangeListener when the row changes. Lifting the finger
 * clears the selection and the grey tint.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.zalletix.R;

public class QuickIndexView extends View {
    private String[] indexArr = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint paint;
    private float itemWidth;//当前view的宽度
    private float itemHight;//平分当前view的高度
    private float itemAllPadTop;//字母的paddingTop
    private OnIndexChangeListener onIndexChangeListener;
    /**
     * True while a finger is down; onDraw then tints the whole view grey.
     */
    private boolean paintblackg=false;
    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint();
        paint.setAntiAlias(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row height is the measured height minus bottom padding, divided by 35; e.g. 720 high
        // with 20 bottom padding gives rows of 20.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        itemAllPadTop=this.getPaddingTop();
        this.getPaddingBottom();
        //获取控件的宽度
        itemWidth=this.getMeasuredWidth();
        //获取单个字母占据的高度
        itemHight=(this.getMeasuredHeight()-getPaddingBottom())/35f;
    }

    /**
     * Row of the touched letter, or -1 when none is touched.
     */
    private int index=-1;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int textsizenum;
        if(itemWidth>itemHight){
            textsizenum= (int) itemHight;
        }else{
            textsizenum= (int) itemWidth;
        }
        for (int i = 0; i <indexArr.length ; i++) {
            if(i!=index){
                try{
                    paint.setColor(getResources().getColor(R.color.color_orange));
                }catch(Exception ex){
                    paint.setColor(0xFFFF5400);
                }

                // Unselected letters are three quarters of that size, in integer steps; e.g. 21
                // gives 21/4=5, times 3 is 15.
                paint.setTextSize((textsizenum/4)*3);
            }else{
                //选中的字母颜色
                paint.setColor(0xFF333333);
                paint.setTextSize(textsizenum);
            }


            String word=indexArr[i];
            Rect bound=new Rect();
            paint.getTextBounds(word,0,word.length(),bound);
            int wordWidth=bound.width();
            int wordHight=bound.height();
            // x centres the glyph horizontally; y is the baseline, half a glyph height below the
            // row's centre, shifted down by the top padding.
            float x=(itemWidth/2-wordWidth/2);
            //字母绘制的基线位置
            float y=(itemHight/2+wordHight/2+i*itemHight+itemAllPadTop);
            canvas.drawText(word,x,y,paint);
        }
         // Drawn after the letters, so the grey tint lies over them; 0xffffff has zero alpha and
         // leaves the drawing unchanged.
         if (paintblackg){

             canvas.drawColor(0x66d0d0d0);
         }else{
             canvas.drawColor(0xffffff);
         }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            // No break here: a press also runs the move code, so the letter under the finger is
            // reported at once.
            case MotionEvent.ACTION_DOWN:
                paintblackg=true;
            case MotionEvent.ACTION_MOVE:
                //获取当前位置
                float eventY=event.getY();
                //根据按下的Y轴计算index
                int eventindex= (int) ((eventY-itemAllPadTop)/itemHight);
                // The row comes from truncating (Y minus top padding) over row height; e.g. top
                // 10, row 20 and Y 55 give 2, reported as "C". Rows outside 0..25 are stored but
                // not reported.
                if(index!=eventindex){
                    invalidate();
                    index=eventindex;
                    if(onIndexChangeListener!=null){
                        if(indexArr!=null){
                            if(index>=0&&index<indexArr.length){
                                onIndexChangeListener.OnIndexChanged(indexArr[index]);

                            }
                        }

                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                index=-1;
                paintblackg=false;
                invalidate();
                if(onIndexChangeListener!=null){
                }
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }



    public interface  OnIndexChangeListener{
        void OnIndexChanged(String key);
    }
    public void setOnIndexChangeListener( OnIndexChangeListener onIndexChangeListener){
        this.onIndexChangeListener=onIndexChangeListener;
    }
}

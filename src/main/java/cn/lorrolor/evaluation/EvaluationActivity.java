package cn.lorrolor.evaluation;

public class EvaluationActivity {
}
